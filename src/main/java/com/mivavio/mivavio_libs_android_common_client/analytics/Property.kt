/*
 * Contract for a key that yields its own string form.
 */
package com.mivavio.mivavio_libs_android_common_client.analytics

interface Property {
    fun property(): String
}
