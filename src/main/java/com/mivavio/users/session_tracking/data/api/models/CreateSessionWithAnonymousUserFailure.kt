/*
 * Failure result of anonymous-user session creation, with an optional message.
 */
package com.mivavio.users.session_tracking.data.api.models

import androidx.annotation.Keep

@Keep
data class CreateSessionWithAnonymousUserFailure(val MESSAGE: String?) :
    CreateSessionWithAnonymousUserResponse(Status.FAILURE)
