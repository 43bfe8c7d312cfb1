/*
 * Status for a stored session that must be replaced, because it expired or new UTM or referer data
 * arrived.
 */
package com.mivavio.users.session_tracking.domain

import com.mivavio.users.session_tracking.data.api.models.Referer
import com.mivavio.users.session_tracking.data.api.models.UTMParameters

data class CreateSession(val utmParameters: UTMParameters?,
                         val isExpired: Boolean,
                         val referer: Referer?) : SessionAnonymousUserStatus()
