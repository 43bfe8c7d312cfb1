/*
 * Defines the contract between the session presenter and the view it drives: the presenter follows
 * the base lifecycle, and the view can show a loading overlay, show a retry overlay, or dismiss
 * either.
 */
package com.mivavio.users.session_tracking.presentation

import com.mivavio.users.mvp.BasePresenter
import com.mivavio.users.mvp.BaseView
import com.mivavio.users.session_tracking.presentation.presenter.SessionPresenterImpl
import com.mivavio.users.session_tracking.presentation.view.SnackBarAction

class SessionContract {
    interface Presenter : BasePresenter<View> {
        object Factory {
            fun create(): Presenter {
                return SessionPresenterImpl()
            }
        }
    }

    interface View : BaseView {
        fun showOverlayWithLoader()
        fun showOverlayWithRetry(message: String, snackBarAction: SnackBarAction)
        fun dismissOverlay()
    }
}
