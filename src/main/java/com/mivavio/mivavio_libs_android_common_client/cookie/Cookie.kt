/*
 * Serializable data wrapper around one cookie string, compared by that string.
 */
package com.mivavio.mivavio_libs_android_common_client.cookie

import java.io.Serializable

data class Cookie constructor(val cookie: String): Serializable
