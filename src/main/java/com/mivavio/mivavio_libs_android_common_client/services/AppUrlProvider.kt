/*
 * Supplies the base URL for requests and a separate base URL for images.
 */
package com.mivavio.mivavio_libs_android_common_client.services

interface AppUrlProvider {
    fun baseUrl(): String
    fun imageBaseUrl(): String
}
