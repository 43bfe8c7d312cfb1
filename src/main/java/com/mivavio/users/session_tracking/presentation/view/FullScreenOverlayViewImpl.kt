/*
 * Dialog-backed overlay that keeps one reusable fragment and shows it through the strategy given
 * in onCreate. The loader and retry states replace each other on that same fragment. onDestroy
 * dismisses the fragment and drops the strategy, so onCreate must run before anything can be
 * shown.
 */
package com.mivavio.users.session_tracking.presentation.view

import com.mivavio.users.activities.BaseActivity
import com.mivavio.users.fragments.dialog_fragment_switcher.DialogFragmentStrategy

class FullScreenOverlayViewImpl : FullScreenOverlayView {
    var overlayFragment: FullScreenOverlayWithRetryAction = FullScreenOverlayWithRetryAction()
    var dialogFragmentStrategy: DialogFragmentStrategy? = null

    fun showOverlay() {
        // The isAdded check keeps the same fragment from being added twice; before onCreate or
        // after onDestroy the strategy is null and nothing is shown.
        if (!overlayFragment.isAdded) {
            dialogFragmentStrategy?.showDialogFragment(overlayFragment, null, false,false)
        }
    }

    override fun showOverlayWithLoader() {
        showOverlay()
        overlayFragment.showLoader(true)
        overlayFragment.dismissSnackbar()
    }

    override fun showOverlayWithRetry(message: String, snackBarAction: SnackBarAction) {
        showOverlay()
        overlayFragment.showLoader(false)
        overlayFragment.showSnackBarWithRetry(message, snackBarAction)
    }

    override fun dismissOverlay() {
        if (overlayFragment.isAdded) {
            overlayFragment.dismiss()
        }
    }

    override fun onCreate(activity: BaseActivity, dialogFragmentStrategy: DialogFragmentStrategy) {
        this.dialogFragmentStrategy = dialogFragmentStrategy
    }

    override fun onDestroy() {
        if (overlayFragment.isAdded) {
            overlayFragment.dismiss()
        }
        dialogFragmentStrategy = null
    }

}
