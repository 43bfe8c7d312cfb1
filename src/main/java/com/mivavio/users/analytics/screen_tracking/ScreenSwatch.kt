/*
 * Holds a screen's optional title and image, compared by value.
 */
package com.mivavio.users.analytics.screen_tracking

import java.io.Serializable

data class ScreenSwatch constructor(val title: String?, val image: String?) : Serializable
