/*
 * Overlay contract for the session screen: show a loader, show a retry message, or dismiss.
 * Lifecycle hooks bind the overlay to an activity.
 */
package com.mivavio.users.session_tracking.presentation.view

import com.mivavio.users.activities.BaseActivity
import com.mivavio.users.fragments.dialog_fragment_switcher.DialogFragmentStrategy

interface FullScreenOverlayView {
    object Factory {
        /**
         * Returns the no-op overlay when fake is true, otherwise the dialog-backed one.
         */
        fun create(fake: Boolean): FullScreenOverlayView {
            return if (fake) {
                FakeFullScreenOverlayView()
            } else {
                FullScreenOverlayViewImpl()
            }
        }
    }

    fun showOverlayWithLoader()
    fun showOverlayWithRetry(message: String, snackBarAction: SnackBarAction)
    fun dismissOverlay()

    fun onCreate(activity: BaseActivity, dialogFragmentStrategy: DialogFragmentStrategy)
    fun onDestroy()

}
