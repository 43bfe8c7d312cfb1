/*
 * Serializable link target: a required screen type, plus an optional screen id and external link.
 */
package com.mivavio.mivavio_libs_android_common_client.link_resolver

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LinkResolverDTO(
    val screenType: String,
    val screenId: String? = null,
    val externalLink: String? = null
) : Serializable
