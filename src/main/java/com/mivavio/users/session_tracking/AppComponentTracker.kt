/*
 * Keeps one app-wide current tracking component, replaced by setTrackingComponent and read by both
 * getters. Until something is set, or while a URL-slug component is held, the screen reads as
 * TRENDING_SCREEN.
 */
package com.mivavio.users.session_tracking

import com.mivavio.users.analytics.screen_tracking.models.TrackingComponentProvider
import com.mivavio.users.analytics.screen_tracking.models.TrackingScreen
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppComponentTracker @Inject constructor() : AppTrackingScreenProvider, AppTrackingComponentMutator,
    TrackingComponentProvider {
    private var trackingComponent: TrackingComponent? = null

    override fun getTrackingComponent(): TrackingComponent {
        // When nothing is set, a new TrackingScreenComponent is built on each call, wrapping the
        // fallback screen.
        return trackingComponent ?: TrackingScreenComponent(getTrackingScreen())
    }

    override fun getTrackingScreen(): TrackingScreen {
        // The safe cast gives null for a TrackingUrlSlugComponent, so that case also falls back to
        // TRENDING_SCREEN.
        return (trackingComponent as? TrackingScreenComponent)?.trackingScreen
            ?: TrackingScreen.TRENDING_SCREEN
    }

    override fun setTrackingComponent(trackingComponent: TrackingComponent) {
        this.trackingComponent = trackingComponent
    }

}
