/*
 * Declares storage for a previous anonymous user-and-session and a previous user id, each saved
 * and read back as a nullable value.
 */
package com.mivavio.users.launcher.migration.service

import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUserAndSession

interface LogClientEventService {

    fun saveAnonymousUserAndSession(previousAnonymousUserAndSession: AnonymousUserAndSession?)

    fun getAnonymousUserAndSession(): AnonymousUserAndSession?

    fun saveUserId(previousUserId: String?)

    fun getUserId(): String?

}
