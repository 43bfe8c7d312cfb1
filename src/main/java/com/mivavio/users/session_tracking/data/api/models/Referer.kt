/*
 * Data class for a referrer URL with an optional host; @Keep keeps it through code shrinking.
 */
package com.mivavio.users.session_tracking.data.api.models

import androidx.annotation.Keep

@Keep
data class Referer(
    val url: String,
    val host: String?
)
