/*
 * Successful result of anonymous-user session creation, carrying the session id and the anonymous
 * user's id and key, with SUCCESS status passed to the parent constructor.
 */
package com.mivavio.users.session_tracking.data.api.models

import androidx.annotation.Keep

@Keep
data class CreateSessionWithAnonymousUserSuccess(
    val sessionId: String,
    val anonymousUserId: String,
    val anonymousUserKey: String
) : CreateSessionWithAnonymousUserResponse(Status.SUCCESS) {
    companion object {
        /**
         * This repeats CreateSessionSuccess's 30 minutes; both take the same constant.
         */
        val sessionTimeoutInMin: Int = DEFAULT_SESSION_TIMEOUT_IN_MIN
    }
}
