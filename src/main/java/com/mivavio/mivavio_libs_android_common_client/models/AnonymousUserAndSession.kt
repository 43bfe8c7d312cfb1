/*
 * Serializable bundle of an anonymous user and its SessionId.
 */
package com.mivavio.mivavio_libs_android_common_client.models

import java.io.Serializable

data class AnonymousUserAndSession(val anonymousUser: AnonymousUser, val sessionId: SessionId) : Serializable
