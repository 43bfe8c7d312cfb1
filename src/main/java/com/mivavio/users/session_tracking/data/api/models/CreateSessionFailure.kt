/*
 * Failure result of session creation, with an optional server message.
 */
package com.mivavio.users.session_tracking.data.api.models

import androidx.annotation.Keep

@Keep
data class CreateSessionFailure(
    val MESSAGE: String?
) : CreateSessionResponse(Status.FAILURE)
