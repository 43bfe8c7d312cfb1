/*
 * Describes the screen an analytics event came from, as a category plus an optional id, and turns
 * it into string query parameters. fromScreen gets the category from
 * TrackingScreenType.fromScreenType and reads an id only from screens that implement HasScreenId.
 * asQueryParamMap then renders both values under their query keys.
 */
package com.mivavio.users.analytics.screen_tracking.models

import androidx.annotation.Keep
import com.mivavio.users.analytics.screen_tracking.ClickTrackingQueryParamKey
import com.mivavio.users.analytics.screen_tracking.HasScreenId
import com.mivavio.users.analytics.screen_tracking.QueryParamKey
import com.mivavio.users.analytics.screen_tracking.Screen
import java.io.Serializable

@Keep
data class TrackingScreen(
    val screenType: TrackingScreenType,
    val screenId: String? = null
) : Serializable {
    /**
     * The id entry is added only when screenId is non-null, so a screen without an id yields a
     * one-entry map. Because this is a HashMap, entry order is not kept.
     */
    private fun toQueryParamMap(): Map<QueryParamKey, String> = hashMapOf<QueryParamKey, String>().apply {
        // The enum does not override toString, so this is the constant name, for example
        // "PRODUCT".
        put(ClickTrackingQueryParamKey.ScreenTypeQueryParamKey, screenType.toString())
        screenId?.let { put(ClickTrackingQueryParamKey.ScreenIdQueryParamKey, it) }
    }

    /**
     * Swaps each typed key for its queryKey string, so callers get plain string pairs.
     */
    fun asQueryParamMap(): Map<String, String> = toQueryParamMap().mapKeys { it.key.queryKey }

    companion object {
        fun fromScreen(screen: Screen): TrackingScreen =
            TrackingScreen(
                screenType = TrackingScreenType.fromScreenType(screen.screenType),
                screenId = if (screen is HasScreenId) screen.screenId.screenId else null
            )

        /**
         * Shared instance with no id, so its map holds only the screen type entry.
         */
        val TRENDING_SCREEN = TrackingScreen(
            screenType = TrackingScreenType.TRENDING_SCREEN
        )
    }
}
