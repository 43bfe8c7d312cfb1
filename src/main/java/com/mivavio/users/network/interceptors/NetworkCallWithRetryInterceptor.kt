/*
 * Applies one network policy to any Observable: it subscribes on the IO scheduler, retries
 * failures through ObservableUtil's exponential backoff using NetworkApiInterface's retry count
 * and delay in milliseconds, and then maps whatever error is left. A plain IOException becomes a
 * NetworkErrorException, while a SocketTimeoutException and any non-IO error pass through
 * unchanged.
 */
package com.mivavio.users.network.interceptors

import android.accounts.NetworkErrorException
import com.mivavio.users.network.NetworkApiInterface
import com.mivavio.users.utils.ObservableUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

object NetworkCallWithRetryInterceptor : NetworkApiInterface.Interceptor {

    const val TAG: String = "NetworkCallInterceptor"

    override fun <T> intercept(observable: Observable<T>): Observable<T> {
        // subscribeOn comes first, so the source and each resubscription made by retryWhen run on
        // IO threads. onErrorResumeNext only sees an error once retryWhen stops retrying.
        return observable
            .subscribeOn(Schedulers.io())
            .retryWhen(
                ObservableUtil.retryWithExponentialBackoff(
                    maxRetryAttempts = NetworkApiInterface.MAX_RETRY_COUNT,
                    retryDelay = NetworkApiInterface.RETRY_DELAY,
                    timeUnit = TimeUnit.MILLISECONDS
                )
            )
            .onErrorResumeNext { throwable: Throwable ->
                val exception = if (throwable is IOException && throwable !is SocketTimeoutException) {
                    // wrap IOExceptions other than timeouts as a NetworkErrorException
                    NetworkErrorException(throwable)
                } else {
                    // A SocketTimeoutException is also an IOException, but the condition above
                    // excludes it, so it reaches subscribers unwrapped.
                    throwable
                }
                return@onErrorResumeNext Observable.error(exception)
            }
    }


}
