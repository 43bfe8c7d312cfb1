/*
 * Adds session creation, with or without an anonymous user, to the storage contract. Results
 * arrive as an Observable of CreateSessionActionResponse values. Expiry and length are answered
 * synchronously.
 */
package com.mivavio.users.session_tracking.data

import com.mivavio.users.session_tracking.TrackingComponent
import com.mivavio.users.session_tracking.data.api.models.Referer
import com.mivavio.users.session_tracking.data.api.models.UTMParameters
import io.reactivex.Observable

interface SessionDataService : SessionStorageService {

    companion object {
        //special constants
        const val INVALID_SESSION_LENGTH = -1L
    }

    /**
     * Only trackingComponent has no default; utmParameters, isExpired and referer can be left out.
     */
    fun createSession(
        utmParameters: UTMParameters? = null,
        isExpired: Boolean = false,
        trackingComponent: TrackingComponent,
        referer: Referer? = null
    ): Observable<CreateSessionActionResponse>

    /**
     * Same optional arguments as createSession, apart from isExpired, which this variant does not
     * take.
     */
    fun createSessionWithAnonymousUser(
        utmParameters: UTMParameters? = null,
        trackingComponent: TrackingComponent,
        referer: Referer? = null
    ): Observable<CreateSessionActionResponse>

    fun isSessionExpired(): Boolean

    fun sessionLength(): Long

}
