/*
 * Serializable contract reporting an image version, either v1 or v2.
 */
package com.mivavio.mivavio_libs_android_common_client.image_path_resolver

import java.io.Serializable

interface HasImageVersion: Serializable {
    fun imageVersion(): ImageVersion

    enum class ImageVersion {
        v1, v2
    }
}
