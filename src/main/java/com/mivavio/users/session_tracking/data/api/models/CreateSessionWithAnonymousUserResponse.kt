package com.mivavio.users.session_tracking.data.api.models

import com.google.gson.JsonObject

/**
 * Reply of /session/createWithAnonymousUser: "status" picks the subclass, which reads
 * "sessionId", "anonymousUserId" and "anonymousUserKey" on success and "MESSAGE" on failure.
 */
sealed class CreateSessionWithAnonymousUserResponse(val status: Status) {
    companion object {
        fun fromJson(jsonObject: JsonObject): CreateSessionWithAnonymousUserResponse =
            when (Status.fromString(jsonObject.get("status").asString)) {
                Status.SUCCESS -> CreateSessionWithAnonymousUserSuccess(
                    jsonObject.get("sessionId").asString,
                    jsonObject.get("anonymousUserId").asString,
                    jsonObject.get("anonymousUserKey").asString
                )
                Status.FAILURE -> CreateSessionWithAnonymousUserFailure(jsonObject.get("MESSAGE")?.takeUnless { it.isJsonNull }?.asString)
            }
    }
}
