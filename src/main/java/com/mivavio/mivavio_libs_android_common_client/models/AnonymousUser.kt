/*
 * Serializable pair of an anonymous user's id and key.
 */
package com.mivavio.mivavio_libs_android_common_client.models

import java.io.Serializable

data class AnonymousUser(val id: String, val key: String) : Serializable
