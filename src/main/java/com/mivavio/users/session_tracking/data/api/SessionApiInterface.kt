/*
 * Declares the two session-creation calls, each returning an Observable of a raw Gson JsonObject,
 * and holds the retry limit and delay that SessionApiInterfaceImpl applies to createSession.
 */
package com.mivavio.users.session_tracking.data.api

import com.google.gson.JsonObject
import com.mivavio.users.session_tracking.data.api.models.CreateSessionRequest
import com.mivavio.users.session_tracking.data.api.models.CreateSessionWithAnonymousUserRequest
import io.reactivex.Observable

interface SessionApiInterface {
    fun createSession(createSessionRequest: CreateSessionRequest): Observable<JsonObject>

    fun createSessionWithAnonymousUser(
        createSessionWithAnonymousUserRequest: CreateSessionWithAnonymousUserRequest
    ): Observable<JsonObject>

    companion object {
        const val TAG: String = "SessionApiInterface"

        // SessionApiInterfaceImpl passes RETRY_DELAY with TimeUnit.MILLISECONDS, so 10 is a delay
        // of 10 ms.
        const val MAX_RETRY_COUNT: Int = 1
        const val RETRY_DELAY: Int = 10
    }
}
