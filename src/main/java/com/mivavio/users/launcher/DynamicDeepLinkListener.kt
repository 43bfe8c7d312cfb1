/*
 * Lets an activity receive the dynamic link URI, or null when none came.
 */
package com.mivavio.users.launcher

import android.net.Uri

interface DynamicDeepLinkListener {
    fun recordDeepLinkUri(uri: Uri?)
}
