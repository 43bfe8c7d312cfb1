/*
 * Failure with an optional message and the fixed reason "Failure".
 */
package com.mivavio.users.session_tracking.data

class CreateSessionActionFailureWithMessage(message: String? = null) : CreateSessionActionFailure(message = message, reason = "Failure")
