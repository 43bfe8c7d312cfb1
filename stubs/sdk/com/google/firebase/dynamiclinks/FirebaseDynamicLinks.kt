// Stand-in for Firebase Dynamic Links (not served): reads the dynamic link an intent was opened
// with. The intent's data is the long link; its "link" query parameter is the deep link.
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
        val link = intent.data?.takeIf { it.isHierarchical }?.getQueryParameter("link")
            ?: return Tasks.forException(Exception("No dynamic link in $intent"))
        return Tasks.forResult(PendingDynamicLinkData(Uri.parse(link)))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance() = instance
    }
}
