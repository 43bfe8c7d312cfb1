/*
 * Exposes the TrackingScreen that analytics code reads from an implementing object.
 */
package com.mivavio.users.analytics.screen_tracking.models

interface TrackingScreenProvider {
    fun getTrackingScreen(): TrackingScreen
}
