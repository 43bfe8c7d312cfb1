package com.mivavio.users.session_tracking.data.api.models

import com.google.gson.JsonObject

/**
 * Reply of /session/create: "status" picks the subclass, which reads "sessionId" on success and
 * "MESSAGE" on failure.
 */
sealed class CreateSessionResponse(val status: Status) {
    companion object {
        fun fromJson(jsonObject: JsonObject): CreateSessionResponse =
            when (Status.fromString(jsonObject.get("status").asString)) {
                Status.SUCCESS -> CreateSessionSuccess(jsonObject.get("sessionId").asString)
                Status.FAILURE -> CreateSessionFailure(jsonObject.get("MESSAGE")?.takeUnless { it.isJsonNull }?.asString)
            }
    }
}
