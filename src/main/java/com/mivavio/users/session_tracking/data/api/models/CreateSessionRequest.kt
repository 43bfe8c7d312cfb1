/*
 * Request body for creating a session: UTM parameters, screen, URL slug, referer, previous session
 * length and an expiry flag that defaults to false.
 */
package com.mivavio.users.session_tracking.data.api.models

import androidx.annotation.Keep
import com.mivavio.users.analytics.screen_tracking.models.TrackingScreen

@Keep
data class CreateSessionRequest(
    val utmParameters: UTMParameters?,
    val isExpired: Boolean = false,
    val screen: TrackingScreen?,
    val previousSessionLength: Long,
    val urlSlug: String?,
    val referer: Referer?
)
