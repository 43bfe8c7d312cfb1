/*
 * A Screen for types that carry no id, holding only type and swatch.
 */
package com.mivavio.users.analytics.screen_tracking

class ScreenWithNoId constructor(screenSwatch: ScreenSwatch? = null,
                                 override val screenType: ScreenType.ScreenTypeWithNoId) : Screen(screenSwatch)
