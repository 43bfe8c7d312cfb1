/*
 * Five UTM campaign fields, each nullable when absent; @Keep keeps the class through code
 * shrinking.
 */
package com.mivavio.users.session_tracking.data.api.models

import androidx.annotation.Keep

@Keep
data class UTMParameters(
    val utmSource: String?,
    val utmCampaign: String?,
    val utmMedium: String?,
    val utmContent: String?,
    val utmTerm: String?
)
