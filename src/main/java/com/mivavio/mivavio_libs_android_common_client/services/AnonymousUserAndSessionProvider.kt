/*
 * Supplies the anonymous user and session, which may be null; AppDependencyProvider hands out an
 * implementation.
 */
package com.mivavio.mivavio_libs_android_common_client.services

import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUserAndSession

interface AnonymousUserAndSessionProvider {
    fun anonymousUserAndSession(): AnonymousUserAndSession?
}
