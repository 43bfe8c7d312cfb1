/*
 * Serializable pair of a user's id and key.
 */
package com.mivavio.mivavio_libs_android_common_client.models

import java.io.Serializable

data class User(val userId: String, val userKey: String) : Serializable
