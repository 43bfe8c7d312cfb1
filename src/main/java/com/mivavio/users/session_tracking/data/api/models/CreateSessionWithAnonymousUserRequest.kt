/*
 * Request body for creating a session with an anonymous user; unlike CreateSessionRequest, it has
 * no expiry flag and no previous session length.
 */
package com.mivavio.users.session_tracking.data.api.models

import androidx.annotation.Keep
import com.mivavio.users.analytics.screen_tracking.models.TrackingScreen

@Keep
data class CreateSessionWithAnonymousUserRequest(
    val utmParameters: UTMParameters?,
    val screen: TrackingScreen?,
    val urlSlug: String?,
    val referer: Referer?
)
