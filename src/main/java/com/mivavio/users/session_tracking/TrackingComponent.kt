/*
 * Turns an analytics Screen into a tracking component. A screen with an id of type UrlSlug keeps
 * only its id string, as a TrackingUrlSlugComponent. Every other screen, with or without an id,
 * becomes a TrackingScreenComponent.
 */
package com.mivavio.users.session_tracking

import com.mivavio.users.analytics.screen_tracking.Screen
import com.mivavio.users.analytics.screen_tracking.ScreenType
import com.mivavio.users.analytics.screen_tracking.ScreenWithId
import com.mivavio.users.analytics.screen_tracking.ScreenWithNoId

/**
 * Sealed, so the subclasses in this package are the only kinds a when over it must cover.
 */
sealed class TrackingComponent {
    companion object {
        fun fromScreen(screen: Screen): TrackingComponent = when (screen) {
            is ScreenWithId -> when (screen.screenType) {
                ScreenType.ScreenTypeWithId.UrlSlug -> TrackingUrlSlugComponent(screen.screenId.screenId)
                else -> TrackingScreenComponent.fromScreen(screen)
            }
            is ScreenWithNoId -> TrackingScreenComponent.fromScreen(screen)
        }
    }
}
