/*
 * Wraps a screen id string as a Serializable value compared by content.
 */
package com.mivavio.users.analytics.screen_tracking

import java.io.Serializable

data class ScreenId constructor(val screenId: String) : Serializable
