/*
 * Full-screen dialog fragment with a progress bar and an optional indefinite snackbar carrying a
 * retry action; the overlay view toggles both on one instance.
 */
package com.mivavio.users.session_tracking.presentation.view

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.snackbar.Snackbar
import com.mivavio.coreui.widgets.toastWithAction
import com.mivavio.users.R
import com.mivavio.users.fragments.dialog_fragment_switcher.FullScreenDialogFragment
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

class FullScreenOverlayWithRetryAction : FullScreenDialogFragment() {

    private var progressBar: SmoothProgressBar? = null
    private var snackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before content is added, so the title is removed ahead
        // of inflating; the transparent background leaves the layout to define what covers the
        // screen.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_full_screen_loader, container, false)
        progressBar = view.findViewById(R.id.smooth_progress_bar)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // An indefinite snackbar would otherwise stay on screen after the overlay closes.
        snackbar?.dismiss()
    }

    fun showLoader(visible: Boolean) {
        // Before onCreateView runs, the bar is null and this call does nothing.
        progressBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showSnackBarWithRetry(message: String, snackBarAction: SnackBarAction) {
        // Only the latest snackbar is kept, so later dismiss calls reach that one alone.
        snackbar = toastWithAction(
            message,
            Snackbar.LENGTH_INDEFINITE, R.drawable.ic_cross_light,
            action = snackBarAction.actionText,
            actionListener = { snackBarAction.action.invoke(it) }
        )
    }

    fun dismissSnackbar() {
        snackbar?.dismiss()
    }
}
