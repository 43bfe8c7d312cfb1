/*
 * Contract exposing an analytics event's name as a plain string.
 */
package com.mivavio.mivavio_libs_android_common_client.analytics

interface AppEventName {
    val event: String
}
