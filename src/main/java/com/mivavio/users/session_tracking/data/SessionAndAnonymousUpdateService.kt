/*
 * Contract for pushing an anonymous user and a session id onward. Each method takes one value and
 * returns nothing.
 */
package com.mivavio.users.session_tracking.data

import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUser
import com.mivavio.mivavio_libs_android_common_client.models.SessionId

interface SessionAndAnonymousUpdateService {

    fun createOrUpdateAnonymousUser(anonymousUser: AnonymousUser)

    fun updateSessionId(sessionId: SessionId)

}
