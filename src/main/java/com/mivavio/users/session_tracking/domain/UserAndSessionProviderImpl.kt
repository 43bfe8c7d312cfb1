/*
 * Adapts SessionService to the common library's AnonymousUserAndSessionProvider, returning the
 * stored anonymous user and session, or null when none is stored.
 */
package com.mivavio.users.session_tracking.domain

import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUserAndSession
import com.mivavio.mivavio_libs_android_common_client.services.AnonymousUserAndSessionProvider

import javax.inject.Inject

class UserAndSessionProviderImpl
@Inject constructor(private val sessionService: SessionService):
        AnonymousUserAndSessionProvider {
    override fun anonymousUserAndSession(): AnonymousUserAndSession? = sessionService.getAnonymousUserAndSession()
}
