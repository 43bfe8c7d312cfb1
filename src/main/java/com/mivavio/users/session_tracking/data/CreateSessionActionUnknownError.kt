/*
 * Failure that wraps a caught throwable under the fixed reason "Unknown".
 */
package com.mivavio.users.session_tracking.data

class CreateSessionActionUnknownError(message: String? = null, val throwable: Throwable) : CreateSessionActionFailure(message = message, reason = "Unknown")
