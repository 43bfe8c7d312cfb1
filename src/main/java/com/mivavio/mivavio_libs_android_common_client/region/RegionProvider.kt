/*
 * Supplies the app's current Region; AppDependencyProvider hands out an implementation.
 */
package com.mivavio.mivavio_libs_android_common_client.region

interface RegionProvider {
    val region: Region
}
