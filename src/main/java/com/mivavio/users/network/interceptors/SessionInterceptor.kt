/*
 * Runs a session check before every intercepted network Observable. SessionService makes sure an
 * anonymous user and a session exist, the response is logged, and only then is the original
 * Observable subscribed. If session setup fails, the error is logged, reported as a handled
 * CreateSessionAnonymousUserException and replaced with CreateSessionActionComplete, so the
 * wrapped call still goes ahead. Both services are field-injected and must be set before intercept
 * runs.
 */
package com.mivavio.users.network.interceptors

import android.util.Log
import com.mivavio.users.network.NetworkApiInterface
import com.mivavio.users.session_tracking.data.CreateSessionActionComplete
import com.mivavio.users.session_tracking.data.CreateSessionActionResponse
import com.mivavio.users.session_tracking.domain.SessionService
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionInterceptor @Inject constructor() : NetworkApiInterface.Interceptor {

    @Inject
    lateinit var sessionService: SessionService

    @Inject
    lateinit var crashReportingManager: CrashReportingManager

    companion object {
        val TAG = "SessionInterceptor"
        private fun logResponse(response: CreateSessionActionResponse) {
            Log.d(TAG, response.asString)
        }

        /**
         * The response is ignored: any value emitted by the session check simply leads to the
         * original observable.
         */
        private fun <T> continueWith(
            observable: Observable<T>,
            response: CreateSessionActionResponse
        ): ObservableSource<T> = observable
    }

    override fun <T> intercept(observable: Observable<T>): Observable<T> {
        // flatMap subscribes the wrapped observable once for each emission of the session check.
        // If the check completes without emitting, the wrapped call never runs.
        return sessionService.checkAndCreateAnonymousUserAndSessionWithSync()
            .doOnNext(::logResponse)
            .onErrorReturn(::recoverFromError)
            // After checking that we have a session and user, proceed.
            .flatMap { response -> continueWith(observable, response) }
    }

    private fun recoverFromError(throwable: Throwable): CreateSessionActionResponse {
        Log.w(TAG, throwable.message, throwable)
        crashReportingManager.handledException(CreateSessionAnonymousUserException(throwable))
        return CreateSessionActionComplete
    }
}
