/*
 * Contract for stored session state. It covers the anonymous user and session, the timeout in
 * minutes, the start and last-active times, the referer, and UTM parameters with their source.
 * Most state is set or reset through paired members.
 */
package com.mivavio.users.session_tracking.data

import com.mivavio.users.session_tracking.data.api.models.Referer
import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUser
import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUserAndSession
import com.mivavio.mivavio_libs_android_common_client.models.SessionId

interface SessionStorageService {

    companion object {
        //tag
        const val TAG = "SessionStorageService"

        //special constants
        const val INVALID_TIME = 0L
    }

    val anonymousUserAndSession: AnonymousUserAndSession?

    fun getSessionTimeoutInMin(): Int
    fun setSessionTimeoutInMin(sessionTimeoutInMin: Int)

    fun getSessionStartTime(): Long
    fun setSessionStartTime(startTime: Long)

    fun getLastActiveSessionTime(): Long
    fun setLastActiveSessionTime(lastActiveSessionTime: Long)

    val refererSource: Referer?

    fun recordUtmParametersWithSource(utmParametersWithSource: UtmParametersWithSource)

    fun resetUtmParametersWithSource()

    /**
     * Returns the sealed parent, so callers must handle EmptyUtmParametersWithSource as well as a
     * real value.
     */
    fun utmParametersWithSource(): UtmParametersWithSourceLike

    fun setSessionId(sessionId: SessionId)

    fun setAnonymousUser(anonymousUser: AnonymousUser)

    /**
     * The url is required; the host may be null.
     */
    fun setReferer(url : String, host  : String?)

    fun resetReferer()

    fun resetSessionOnMigration()

}
