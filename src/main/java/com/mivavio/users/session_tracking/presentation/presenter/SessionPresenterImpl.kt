/*
 * Presenter that reacts to the screen lifecycle by logging resume and pause. On pause, it also
 * asks the session service to record the last active session time.
 */
package com.mivavio.users.session_tracking.presentation.presenter

import android.util.Log
import com.mivavio.users.session_tracking.domain.SessionService
import com.mivavio.users.session_tracking.presentation.SessionContract
import javax.inject.Inject

class SessionPresenterImpl @Inject constructor() : SessionContract.Presenter {
    val logTag = "SessionPresenter"
    @Inject
    lateinit var sessionService: SessionService


    override fun setView(view: SessionContract.View) {
    }

    override fun resume() {
        Log.d(logTag, "resumeSession")
    }

    override fun destroyView() {
    }

    override fun pause() {
        Log.d(logTag, "pauseSession")
        // Pausing is the only step here that touches session state; setView and destroyView keep
        // no view reference.
        sessionService.updateLastActiveSessionTime()
    }


}
