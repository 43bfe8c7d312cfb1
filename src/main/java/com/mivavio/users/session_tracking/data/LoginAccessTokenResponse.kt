/*
 * Serializable login response with all fields nullable; @Keep keeps it through code shrinking.
 */
package com.mivavio.users.session_tracking.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LoginAccessTokenResponse(
    val accessToken: String?,
    val unifiedId: String?,
    val STATUS: String?
) : Serializable
