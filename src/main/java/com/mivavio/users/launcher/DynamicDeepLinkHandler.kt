/*
 * Reads a Firebase dynamic link from the launching activity's intent and passes its URI to the
 * activity when that activity implements DynamicDeepLinkListener. Every outcome (no intent,
 * success or failure) ends in notifyHandled, so the OnHandledListener given to handle is told when
 * the lookup finishes. Failures are also logged and reported as handled exceptions.
 */
package com.mivavio.users.launcher

import android.app.Activity
import android.util.Log
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.mivavio.users.dagger.PerActivity
import com.mivavio.users.launcher.app_update.IHandler
import com.mivavio.users.launcher.app_update.OnHandledListener
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import javax.inject.Inject

@PerActivity
class DynamicDeepLinkHandler @Inject constructor() : IHandler {

    private var listener: OnHandledListener? = null

    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var crashReportingManager: CrashReportingManager

    override fun handle(listener: OnHandledListener) {
        this.listener = listener
        val dynamicDeepLinkListener: DynamicDeepLinkListener? = activity as? DynamicDeepLinkListener

        // Callbacks are registered with the activity so they are scoped to its lifecycle; a null
        // intent skips the lookup and notifies at once.
        this.activity.intent
                ?.let { intent ->
                    FirebaseDynamicLinks.getInstance()
                            .getDynamicLink(intent)
                            .addOnSuccessListener(activity) { data -> handleDynamicLinkData(dynamicDeepLinkListener, data) }
                            .addOnFailureListener(activity) { exception -> handleDynamicLinkFailure(exception) }
                }
                ?: notifyHandled()
    }

    /**
     * A null data or link still reaches recordDeepLinkUri as null, so the activity learns that no
     * link was present.
     */
    private fun handleDynamicLinkData(listener: DynamicDeepLinkListener?, data: PendingDynamicLinkData?) {
        (data?.link)
                .let { listener?.recordDeepLinkUri(it) }

        notifyHandled()
    }

    private fun handleDynamicLinkFailure(exception: Exception) {
        Log.w(TAG, "getDynamicLink:onFailure", exception)
        crashReportingManager.handledException(DynamicLinkNotFoundException(exception.message))
        notifyHandled()
    }

    private fun notifyHandled() {
        listener?.onHandled()
    }

    companion object {
        const val TAG = "DynamicLinkHandler"
    }
}
