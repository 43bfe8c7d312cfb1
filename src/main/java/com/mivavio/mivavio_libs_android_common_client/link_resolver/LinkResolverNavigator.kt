/*
 * Contract that navigates from a FragmentActivity to a LinkResolverDTO target, passing tracking
 * parameters along.
 */
package com.mivavio.mivavio_libs_android_common_client.link_resolver

import androidx.fragment.app.FragmentActivity

interface LinkResolverNavigator {
    fun navigateToLink(fragmentActivity: FragmentActivity, linkResolverDTO: LinkResolverDTO, trackingParams: Map<String, String>)
}
