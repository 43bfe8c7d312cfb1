/*
 * Declares how an InAppNotification is shown, with one overload taking a Fragment host and one
 * taking a FragmentActivity host.
 */
package com.mivavio.mivavio_libs_android_common_client.notification

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface InAppNotificationDisplayService {
    fun showInAppNotification(fragment: Fragment, inAppNotification: InAppNotification)
    fun showInAppNotification(fragmentActivity: FragmentActivity, inAppNotification: InAppNotification)
}
