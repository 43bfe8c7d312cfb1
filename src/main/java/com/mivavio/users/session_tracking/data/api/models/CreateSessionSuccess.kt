/*
 * Successful session result holding the new session id; the timeout is a companion value, not a
 * per-response field.
 */
package com.mivavio.users.session_tracking.data.api.models

import androidx.annotation.Keep

@Keep
data class CreateSessionSuccess(
    val sessionId: String
) : CreateSessionResponse(Status.SUCCESS) {
    companion object {
        val sessionTimeoutInMin: Int = DEFAULT_SESSION_TIMEOUT_IN_MIN
    }
}
