package com.mivavio.users.session_tracking.domain

import com.mivavio.users.session_tracking.data.CreateSessionActionResponse
import com.mivavio.users.session_tracking.data.UtmParametersWithSourceLike
import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUserAndSession

import io.reactivex.Observable

interface SessionService {
    /**
     * Creates an anonymous user and session if needed. Check whether the current session is expired or not and
     * takes the relevant action. The client code should subscribe to the results and will be notified about completion
     * of the action. If the current session is valid, the action will be completed immediately without performing any action.
     *
     * On completion, will emit a 'CreateSessionActionComplete' object.
     */
    fun checkAndCreateAnonymousUserAndSessionWithSync(): Observable<CreateSessionActionResponse>

    /**
     * Gets the current user and session information stored, if exists.
     */
    fun getAnonymousUserAndSession(): AnonymousUserAndSession?

    /**
     * Gets the current session and anonymous user status, with the utm parameters and referer, if any.
     */
    fun sessionAndAnonymousUserStatus(): SessionAnonymousUserStatus

    /**
     * Passed straight to the data service; updateLastActiveSessionTime supplies epoch
     * milliseconds.
     */
    fun setLastActiveSessionTime(lastActiveSessionTime: Long)

    /**
     * Uses the device wall clock, so changing the clock shifts the recorded time.
     */
    fun updateLastActiveSessionTime() = setLastActiveSessionTime(System.currentTimeMillis())

    /**
     * Delegates to SessionDataService.resetSessionOnMigration.
     */
    fun clearPreviousSessionOnMigration()

    /**
     * Record the utm parameters
     */
    fun recordUtmParametersWithSource(utmParametersWithSourceLike: UtmParametersWithSourceLike)

    /**
     * Record the referer parameters
     */
    fun recordReferer(url: String, host: String?)

    /**
     * Gets the last set utm parameters and referer if any.
     */
    fun utmParametersWithSource(): UtmParametersWithSourceLike
}
