/*
 * A Screen whose type needs an id; the id is exposed through HasScreenId.
 */
package com.mivavio.users.analytics.screen_tracking

class ScreenWithId constructor(screenSwatch: ScreenSwatch? = null,
                               override val screenType: ScreenType.ScreenTypeWithId,
                               override val screenId: ScreenId) : Screen(screenSwatch), HasScreenId
