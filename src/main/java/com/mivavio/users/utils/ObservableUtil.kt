/*
 * Builds RxJava Observables and operators. createWithTryCatch turns one synchronous call into a
 * one-item stream whose exceptions become onError. RetryWhenHandler decides for each error whether
 * to resubscribe after a timer from delayedTimer or to pass the error on;
 * retryWithExponentialBackoff is the preset that selects Delay.Exponential. debug logs every
 * lifecycle event of a stream under a tag. Timers run on the Android main-thread scheduler, so
 * resubscription after a wait starts from the main thread.
 */
package com.mivavio.users.utils

import android.os.Looper
import android.util.Log
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import rx.functions.Func0

/**
 * Internal utility for creating Observables with more robust properties.
 */
object ObservableUtil {
    const val TAG = "ObservableUtil"
    const val DELAY = 100L

    /**
     * Helper for creating an Observable wrapping a Func0, with proper exception handling.
     */
    fun <T> createWithTryCatch(f: Func0<T>): Observable<T> {
        // f is called anew for each subscriber, because the create callback runs once per
        // subscription.
        return Observable.create { emitter -> emitWithTryCatch(f, emitter) }
    }

    /**
     * RetryWhen handler: retries on an IOException other than a socket timeout, or when
     * [additionalRetryCondition] holds, at most [maxRetries] times, waiting before each
     * attempt according to [delay]. Otherwise the error is passed on.
     */
    class RetryWhenHandler
    (private val maxRetries: Int, private val delayMillis: Long, private val unit: TimeUnit, private val delay: Delay, private val additionalRetryCondition: (Throwable) -> Boolean = { false }) : Function<Observable<out Throwable>, Observable<*>> {
        override fun apply(errors: Observable<out Throwable>): Observable<*> {
            // Counted per subscription: each apply call gets its own count.
            var retryCount = 0
            Log.d(TAG, "RetryWhen: RetryNotificationHandler called in " + Thread.currentThread() + " thread with Looper: " + Looper.myLooper())
            return errors.flatMap { throwable ->
                if ((throwable is IOException && throwable !is SocketTimeoutException) || additionalRetryCondition(throwable)) {
                            retryCount++
                            if (retryCount <= maxRetries) {
                                Log.d(TAG, "Retry Count: $retryCount out of $maxRetries in ${Thread.currentThread()} thread with Looper: ${Looper.myLooper()}")
                                // The timer's single item makes retryWhen resubscribe to the
                                // source.
                                delayedTimer(retryCount, delayMillis, unit, delay)
                            } else {
                                Log.d(TAG, "Retry exhausted: ${Thread.currentThread()} thread with Looper: ${Looper.myLooper()}")
                                // Emitting the error from the handler ends the retried stream with
                                // that error.
                                Observable.error(throwable)
                            }
                } else {
                    Log.d(TAG, "Retry exhausted: ${Thread.currentThread()} thread with Looper: ${Looper.myLooper()}")
                    Observable.error(throwable)
                }
            }
        }
    }

    private fun <T> emitWithTryCatch(f: Func0<T>, emitter: ObservableEmitter<T>) {
        try {
            // One item, then completion; any Exception from f.call() becomes onError instead of
            // escaping create.
            emitter.onNext(f.call())
            emitter.onComplete()
        } catch (exception: Exception) {
            emitter.onError(exception)
        }
    }

    /**
     * retryDelay is the base of the power, e.g. 2 seconds gives waits of 2, 4 and 8 seconds.
     */
    fun retryWithExponentialBackoff(maxRetryAttempts: Int, retryDelay: Int, timeUnit: TimeUnit): Function<Observable<out Throwable>, Observable<*>> {
        // retryDelay is widened to Long and becomes the base of the power; the attempt number is
        // the exponent.
        return RetryWhenHandler(maxRetryAttempts, retryDelay.toLong(), timeUnit, Delay.Exponential)
    }

    /**
     * Chooses how delayedTimer derives each wait from the base delay and the attempt number.
     */
    enum class Delay {
        Linear,
        Exponential
    }

    /**
     * Linear waits the same delay before every attempt. Exponential waits delay raised to the
     * attempt number in the given unit: a delay of 3 gives 3, 9 and 27 units for attempts 1 to 3.
     * The power is truncated to Long.
     */
    private fun delayedTimer(attempt: Int, delay: Long, unit: TimeUnit, delayType: Delay): Observable<Long> {
        return when (delayType) {
            Delay.Linear -> {
                Observable.timer(delay, unit, AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            }
            Delay.Exponential -> {
                Observable.timer(Math.pow(delay.toDouble(), attempt.toDouble()).toLong(), unit, AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            }
        }
    }

    /**
     * Debug Utility function
     */
    fun <T> Observable<T>.debug(tag: String): Observable<T> {
        val trimmedTag = tag.take(23) // Maximum tag length for Log is 23 characters
        return compose { upstream -> logLifecycle(trimmedTag, upstream) }
    }

    private fun <T> logLifecycle(trimmedTag: String, upstream: Observable<T>): ObservableSource<T> {
        // Each hook only logs with the current thread, and items and errors pass through
        // unchanged, so adding debug does not alter the stream.
        return upstream
                .doOnSubscribe { logOnSubscribe(trimmedTag, it) }
                .doOnNext { logOnNext(trimmedTag, it) }
                .doOnError { logOnError(trimmedTag, it) }
                .doFinally { logOnFinally(trimmedTag) }
                .doOnTerminate { logDoOnTerminate(trimmedTag) }
                .doOnEach { logOnEach(trimmedTag, it) }
                .doOnComplete { logDoOnCompleted(trimmedTag) }
    }

    private fun logOnSubscribe(trimmedTag: String, d: Disposable) {
        Log.d(trimmedTag, "doOnSubscribe in Thread ${Thread.currentThread()}")
    }

    private fun <T> logOnNext(trimmedTag: String, t: T) {
        Log.d(trimmedTag, "onNext in in Thread ${Thread.currentThread()} with message: $t")
    }

    private fun logOnError(trimmedTag: String, throwable: Throwable) {
        Log.e(trimmedTag, "onError in Thread ${Thread.currentThread()}", throwable)
    }

    private fun logOnFinally(trimmedTag: String) {
        Log.d(trimmedTag, "doFinally in Thread ${Thread.currentThread()}")
    }

    private fun logOnEach(trimmedTag: String, notification: Notification<*>) {
        Log.d(trimmedTag, "doOnEach in Thread ${Thread.currentThread()} with Notification: $notification")
    }

    private fun logDoOnCompleted(trimmedTag: String) {
        Log.d(trimmedTag, "doOnCompleted in Thread ${Thread.currentThread()}")
    }

    private fun logDoOnTerminate(trimmedTag: String) {
        Log.d(trimmedTag, "doOnTerminate in Thread ${Thread.currentThread()}")
    }


}
