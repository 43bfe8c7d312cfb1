/*
 * A message-less exception, raised when the ANDROID_ID setting reads back as null.
 */
package com.mivavio.users.analytics.screen_tracking

class AndroidIdNotFoundException: Exception()
