/*
 * Single shared success result, labelled "Complete".
 */
package com.mivavio.users.session_tracking.data

object CreateSessionActionComplete : CreateSessionActionResponse(asString = "Complete")
