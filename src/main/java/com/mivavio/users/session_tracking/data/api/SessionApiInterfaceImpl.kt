/*
 * Implements the session calls by forwarding each request to RetrofitInterface and shaping the
 * Observable it returns. The request is subscribed on the RxJava io scheduler, and results are
 * delivered on the Android main thread. Only createSession retries on error, through
 * ObservableUtil's backoff with the limit and delay from SessionApiInterface.
 */
package com.mivavio.users.session_tracking.data.api

import com.google.gson.JsonObject
import com.mivavio.users.network.RetrofitInterface
import com.mivavio.users.session_tracking.data.api.models.CreateSessionRequest
import com.mivavio.users.session_tracking.data.api.models.CreateSessionWithAnonymousUserRequest
import com.mivavio.users.utils.ObservableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionApiInterfaceImpl @Inject constructor(val retrofitInterface: RetrofitInterface) : SessionApiInterface {
    override fun createSession(createSessionRequest: CreateSessionRequest): Observable<JsonObject> {
        return retrofitInterface.createSession(createSessionRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(
                ObservableUtil.retryWithExponentialBackoff(
                    SessionApiInterface.MAX_RETRY_COUNT,
                    SessionApiInterface.RETRY_DELAY,
                    TimeUnit.MILLISECONDS
                )
            )
    }

    override fun createSessionWithAnonymousUser(
        createSessionWithAnonymousUserRequest: CreateSessionWithAnonymousUserRequest
    ): Observable<JsonObject> {
        // There is no retryWhen here, so an error from the first attempt goes straight to the
        // subscriber on the main thread.
        return retrofitInterface.createSessionWithAnonymousUser(createSessionWithAnonymousUserRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
