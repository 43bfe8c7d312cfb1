/*
 * Status for when no anonymous user is stored, so both user and session get created.
 */
package com.mivavio.users.session_tracking.domain

import com.mivavio.users.session_tracking.data.api.models.Referer
import com.mivavio.users.session_tracking.data.api.models.UTMParameters

data class CreateSessionWithAnonymousUser(val utmParameters: UTMParameters?, val referer: Referer?) :
        SessionAnonymousUserStatus()
