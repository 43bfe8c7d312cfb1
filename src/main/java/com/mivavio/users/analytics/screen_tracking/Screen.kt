/*
 * Base of tracked screens: an optional swatch plus the subtype's screen type.
 */
package com.mivavio.users.analytics.screen_tracking

import java.io.Serializable

sealed class Screen constructor(val screenSwatch: ScreenSwatch? = null) : Serializable {

    abstract val screenType: ScreenType

}
