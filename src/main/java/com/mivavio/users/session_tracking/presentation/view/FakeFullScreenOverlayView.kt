/*
 * No-op overlay: every call is accepted and nothing is shown, so callers can drive the overlay
 * contract without any dialog appearing.
 */
package com.mivavio.users.session_tracking.presentation.view

import com.mivavio.users.activities.BaseActivity
import com.mivavio.users.fragments.dialog_fragment_switcher.DialogFragmentStrategy

class FakeFullScreenOverlayView : FullScreenOverlayView {
    override fun showOverlayWithLoader() {
    }

    override fun showOverlayWithRetry(message: String, snackBarAction: SnackBarAction) {
    }

    override fun dismissOverlay() {
    }

    override fun onCreate(activity: BaseActivity, dialogFragmentStrategy: DialogFragmentStrategy) {
    }

    override fun onDestroy() {
    }

}
