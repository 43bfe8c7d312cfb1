// Stand-in for Firebase Dynamic Links (not served): reads the dynamic link an intent was opened
// with. The dynamic-link service opens the app on the deep link and hands it the long link it was
// opened from in the EXTRA_DYNAMIC_LINK extra; the long link's "link" query parameter is the deep link.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    /**
     * Fails when the intent carries no dynamic link.
     */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> {
        val link = intent.getStringExtra(EXTRA_DYNAMIC_LINK)?.let { Uri.parse(it) }?.takeIf { it.isHierarchical }?.getQueryParameter("link")
            ?: return Tasks.forException(Exception("No dynamic link in $intent"))
        return Tasks.forResult(PendingDynamicLinkData(Uri.parse(link)))
    }

    companion object {
        const val EXTRA_DYNAMIC_LINK = "com.google.firebase.dynamiclinks.DYNAMIC_LINK"
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance() = instance
    }
}
