/*
 * Tracking component for a plain screen. fromScreen delegates the Screen-to-TrackingScreen mapping
 * to TrackingScreen.fromScreen.
 */
package com.mivavio.users.session_tracking

import com.mivavio.users.analytics.screen_tracking.Screen
import com.mivavio.users.analytics.screen_tracking.models.TrackingScreen

class TrackingScreenComponent(val trackingScreen: TrackingScreen) : TrackingComponent() {
    companion object {
        fun fromScreen(screen: Screen): TrackingScreenComponent = TrackingScreenComponent(trackingScreen = TrackingScreen.fromScreen(screen))
    }
}
