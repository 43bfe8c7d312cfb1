/*
 * Turns a ScreenType into a concrete Screen, choosing the class by which ScreenType branch the
 * type belongs to. Id-bearing types become ScreenWithId, but only when a screenId is supplied.
 * Types with no id become ScreenWithNoId, and types with no navigation give null.
 */
package com.mivavio.users.analytics.screen_tracking

import android.util.Log

import java.util.Collections

object ScreenFactory {

        fun create(
            screenType: ScreenType,
            screenId: String? = null,
            screenSwatch: ScreenSwatch? = null,
            queryParams: Map<String, String> = Collections.emptyMap(),
            trackingQueryParams: Map<String, String>? = null
        ): Screen? {
            // Because this when is used as an expression, it must cover every ScreenType case.
            return when (screenType) {
                is ScreenType.ScreenTypeWithId -> {
                    if (screenId != null) ScreenWithId(
                        screenSwatch = screenSwatch,
                        screenType = screenType,
                        screenId = ScreenId(screenId)
                    ) else {
                        val message = "Missing screenId for screenType: $screenType"
                        // The exception is only created to attach a stack trace to the log and is
                        // never thrown, so the caller just gets null.
                        Log.e("ScreenFactory", message, InvalidScreenException(message))
                        null
                    }
                }
                is ScreenType.ScreenTypeWithNoId -> ScreenWithNoId(
                    screenSwatch = screenSwatch,
                    screenType = screenType
                )
                is ScreenType.ScreenTypeWithNoNavigation -> null
            }

        }

        /**
         * Home needs no id, so it never takes the null path.
         */
        fun createHomeScreen(): Screen =
            ScreenWithNoId(screenType = ScreenType.ScreenTypeWithNoId.Home)

}
