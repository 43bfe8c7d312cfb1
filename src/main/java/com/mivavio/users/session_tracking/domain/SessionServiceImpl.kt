/*
 * Decides from stored state whether to resume the current session, replace it, or create an
 * anonymous user with a session, and serialises the creation work. sessionAndAnonymousUserStatus
 * reads the stored user and session, UTM data, referer and expiry from SessionDataService.
 * checkAndCreateAnonymousUserAndSessionWithSync resumes at once, or defers to a computation
 * thread. There a one-permit semaphore is taken and the status is read again, and the permit is
 * held until the combined stream yields its first value, fails or is disposed.
 */
package com.mivavio.users.session_tracking.domain

import android.content.Context
import android.util.Log

import com.mivavio.users.analytics.screen_tracking.models.TrackingComponentProvider
import com.mivavio.users.session_tracking.data.CreateSessionActionComplete
import com.mivavio.users.session_tracking.data.CreateSessionActionResponse
import com.mivavio.users.session_tracking.data.SessionDataService
import com.mivavio.users.session_tracking.data.SessionStorageService
import com.mivavio.users.session_tracking.data.UtmParametersWithSource
import com.mivavio.users.session_tracking.data.UtmParametersWithSourceLike
import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUserAndSession

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.Semaphore

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Check, manage and update User and Session details.
 */
@Singleton
class SessionServiceImpl @Inject constructor(private val sessionDataService: SessionDataService,
                                             private val trackingComponentProvider: TrackingComponentProvider,
                                             val context: Context) :
        SessionService {
    private val tag = "SessionService"
    // Lets only one session creation run at a time
    private val lock: Semaphore = Semaphore(1)
    override fun clearPreviousSessionOnMigration() {
        sessionDataService.resetSessionOnMigration()
    }

    override fun checkAndCreateAnonymousUserAndSessionWithSync(): Observable<CreateSessionActionResponse> {
        Log.d(tag, "checkAndCreateAnonymousUserAndSessionWithSync")
        val sessionAnonUserStatus = sessionAndAnonymousUserStatus()

        return if (sessionAnonUserStatus !is ResumeSession) {
            Log.d(tag, "checkAndCreateAnonymousUserAndSessionWithLock")
            // Deferring means the blocking lock wait and the second status read happen on
            // subscription, on a computation thread, not on the caller's thread at call time.
            Observable.defer { checkAndCreateAnonymousUserAndSessionWithLock(this) }
                    .subscribeOn(Schedulers.computation())
        } else {
            resumeSession()
        }
    }

    private fun resumeSession(): Observable<CreateSessionActionResponse> {
        Log.d(tag, "Session is Valid. Resuming...")
        // Resuming only refreshes the last-active time and emits CreateSessionActionComplete
        // immediately, with no network or lock involved.
        updateLastActiveSessionTime()
        return Observable.just(CreateSessionActionComplete)
    }

    /**
     * Returns the next emitted value and unsubscribes from the source.
     */
    private fun <T> takeNextAndUnsubscribe(observable: Observable<T>): ObservableSource<T> {
        Log.d(tag, "takeNextAndUnSubscribe")

        // doOnNext pushes the first source value into this subject, which stops the source through
        // takeUntil and also reaches the merge. take(1) then ends the stream and disposes every
        // upstream.
        val subject = BehaviorSubject.create<T>()
        return Observable.merge(observable.doOnNext {
            subject.onNext(it)
        }.takeUntil(subject), subject).take(1)
    }

    private fun releaseLock() {
        Log.d(tag, "Release the resource: ${Thread.currentThread()}")
        lock.release()
    }


    /**
     * Called with this, so the lock, data service and tracking component are this instance's own.
     */
    private fun checkAndCreateAnonymousUserAndSessionWithLock(sessionService: SessionServiceImpl):
            ObservableSource<CreateSessionActionResponse> {
        val trackingComponent = sessionService.trackingComponentProvider.getTrackingComponent()

        Log.d(tag, "Attempt to acquire the resource in thread: ${Thread.currentThread()}")
        // Blocks the computation thread until any earlier creation has released the permit, and
        // ignores interrupts while waiting.
        sessionService.lock.acquireUninterruptibly()
        Log.d(tag, "Acquired the resource in thread: ${Thread.currentThread()}")

        // never() emits nothing and never ends, so it exists only to run releaseLock when the
        // merged stream finishes. That happens when take(1) disposes it after the first response,
        // when the creation observable errors, or when the subscriber disposes.
        val observableLock = Observable.never<CreateSessionActionResponse>().doFinally(::releaseLock)

        Log.d(tag, "createSessionObservable in Thread: ${Thread.currentThread()}")

        // Re-read under the lock so a caller that waited behind another creation can take the
        // ResumeSession branch if that work changed the stored state.
        val sessionAnonUserStatus = sessionAndAnonymousUserStatus()
        val observable = when (sessionAnonUserStatus) {
            is CreateSession -> sessionService.sessionDataService.createSession(sessionAnonUserStatus.utmParameters,
                    sessionAnonUserStatus.isExpired, trackingComponent, sessionAnonUserStatus.referer)

            is CreateSessionWithAnonymousUser -> sessionService.sessionDataService
                    .createSessionWithAnonymousUser(sessionAnonUserStatus.utmParameters, trackingComponent,
                            sessionAnonUserStatus.referer)

            is ResumeSession -> sessionService.resumeSession()
        }
        // The merge keeps the permit tied to the stream's lifetime, and the helper trims the
        // result to a single response.
        return Observable.merge(observableLock, observable).compose { takeNextAndUnsubscribe(it) }
    }

    override fun setLastActiveSessionTime(lastActiveSessionTime: Long) {
        sessionDataService.setLastActiveSessionTime(lastActiveSessionTime)
    }

    override fun getAnonymousUserAndSession(): AnonymousUserAndSession? {
        return sessionDataService.anonymousUserAndSession
    }

    /**
     * With a stored session, no UTM, no referer and no expiry, the result is ResumeSession. The
     * same session once expired gives CreateSession(null, true, null). With nothing stored, the
     * result is CreateSessionWithAnonymousUser and expiry is never checked.
     */
    override fun sessionAndAnonymousUserStatus(): SessionAnonymousUserStatus {
        val anonymousUserAndSession = getAnonymousUserAndSession()
        val utmParametersWithSources = sessionDataService.utmParametersWithSource()
        val referer = sessionDataService.refererSource
        // UTM parameters count only when the stored value is a UtmParametersWithSource; any other
        // UtmParametersWithSourceLike yields null here.
        val utmParameters = (utmParametersWithSources as? UtmParametersWithSource)?.utmParameters

        return if (anonymousUserAndSession != null) {
            val isExpired = sessionDataService.isSessionExpired()
            if (utmParameters != null || referer != null || isExpired) {
                CreateSession(utmParameters, isExpired, referer)
            } else {
                ResumeSession
            }
        } else {
            CreateSessionWithAnonymousUser(utmParameters, referer)
        }
    }

    override fun recordUtmParametersWithSource(utmParametersWithSourceLike: UtmParametersWithSourceLike) {
        Log.d(tag, "recordUtmParametersWithSource")
        // Only the concrete UtmParametersWithSource is stored; other values are logged under the
        // storage service's tag and dropped.
        if (utmParametersWithSourceLike is UtmParametersWithSource) {
            sessionDataService.recordUtmParametersWithSource(utmParametersWithSourceLike)
        } else {
            Log.w(SessionStorageService.TAG, "Attempting to record invalid utm parameters")
        }
    }

    override fun recordReferer(url: String, host: String?) {
        sessionDataService.setReferer(url, host)
    }

    override fun utmParametersWithSource(): UtmParametersWithSourceLike {
        return sessionDataService.utmParametersWithSource()
    }
}
