/*
 * Base of every failure result. All failures share the label "CreateSessionFailed" and compare by
 * message and reason only.
 */
package com.mivavio.users.session_tracking.data

sealed class CreateSessionActionFailure(val message: String? = null, val reason: String) :
    CreateSessionActionResponse(asString = "CreateSessionFailed") {

    override fun equals(other: Any?): Boolean {
        // Subclass fields are ignored, so HttpError(404, "x") equals HttpError(500, "x").
        return (other != null) && (other is CreateSessionActionFailure) && (other.message == message) && (other.reason == reason)
    }

    override fun hashCode(): Int {
        return ((message?.hashCode() ?: 0) * 37) + (reason.hashCode() * 37)
    }

}
