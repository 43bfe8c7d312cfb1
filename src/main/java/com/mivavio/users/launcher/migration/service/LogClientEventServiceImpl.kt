/*
 * Keeps the previous anonymous user-and-session and the previous user id in memory inside one
 * injected singleton, so every class given this instance sees the latest saved values. Each save
 * overwrites its field, null included, and each get returns that field as it stands. The values
 * live only in fields, so they do not outlive the process.
 */
package com.mivavio.users.launcher.migration.service

import com.mivavio.users.launcher.migration.usecase.LogClientEventUseCase
import com.mivavio.users.user.UserService
import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUserAndSession

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogClientEventServiceImpl @Inject constructor(val userService: UserService) : LogClientEventService {
    /**
     * Starts as null, so a get before any save returns null, the same as after saving null.
     */
    var previousAnonymousUserAndSession: AnonymousUserAndSession? = null
    var previousUserId: String? = null

    /**
     * Field-injected after construction; being lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var logClientEventUseCase: LogClientEventUseCase

    override fun saveAnonymousUserAndSession(previousAnonymousUserAndSession: AnonymousUserAndSession?) {
        this.previousAnonymousUserAndSession = previousAnonymousUserAndSession
    }

    override fun getAnonymousUserAndSession(): AnonymousUserAndSession? {
        return previousAnonymousUserAndSession
    }

    override fun saveUserId(previousUserId: String?) {
        this.previousUserId = previousUserId
    }

    override fun getUserId(): String? {
        return previousUserId
    }
}
