/*
 * Activity lifecycle hook that acts as the session view, wiring the presenter, the event bus and
 * the tracking component store to the host activity. On create and resume it stores a tracking
 * component for the current screen, which a deep link bus event can replace. Overlay calls go to
 * the overlay view, and pause goes to the presenter.
 */
package com.mivavio.users.session_tracking.presentation.view

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.mivavio.users.activities.BaseActivity
import com.mivavio.users.analytics.screen_tracking.models.TrackingScreen
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.deep_link.UpdateTrackingComponent
import com.mivavio.users.lightcycle.BaseActivityLightCycleController
import com.mivavio.users.session_tracking.AppTrackingComponentMutator
import com.mivavio.users.session_tracking.TrackingScreenComponent
import com.mivavio.users.session_tracking.presentation.SessionContract
import javax.inject.Inject

class SessionTrackingController : BaseActivityLightCycleController(), SessionContract.View {
    override fun context(): Context? {
        return activity
    }

    companion object {
        const val TAG = "SessionTrackingContr"
    }

    @Inject
    lateinit var sessionPresenter: SessionContract.Presenter

    @Inject
    lateinit var bus: Bus

    @Inject
    lateinit var appTrackingScreenMutator: AppTrackingComponentMutator

    /**
     * Read only once, when overlayView is initialised below; changing it afterwards does not swap
     * the overlay.
     */
    var useRealOverlay = false

    /**
     * With useRealOverlay false, the factory receives true, so the no-op overlay is created.
     */
    var overlayView: FullScreenOverlayView =
        FullScreenOverlayView.Factory.create(!useRealOverlay)

    fun createTrackingComponent(): TrackingScreenComponent {
        // Falls back to the trending screen when there is no activity, no provider, or the
        // provider returns null.
        val currentTrackingScreen =
            activity?.currentTrackingScreenProvider?.getTrackingScreen() ?: TrackingScreen.TRENDING_SCREEN
        return TrackingScreenComponent(currentTrackingScreen)
    }


    @Subscribe
    fun onScreenUpdateFromDeepLink(updateTrackingComponent: UpdateTrackingComponent) {
        Log.d(TAG, "onScreenUpdateFromDeepLink")
        appTrackingScreenMutator.setTrackingComponent(updateTrackingComponent.trackingComponent)
    }


    override fun showOverlayWithLoader() {
        overlayView.showOverlayWithLoader()
    }

    override fun showOverlayWithRetry(message: String, snackBarAction: SnackBarAction) {
        overlayView.showOverlayWithRetry(message, snackBarAction)
    }

    override fun dismissOverlay() {
        overlayView.dismissOverlay()
    }

    override fun onCreate(activity: BaseActivity, bundle: Bundle?) {
        super.onCreate(activity, bundle)

        // Injection must come first, since the lateinit fields used below would throw if read
        // before it.
        AppInjector.component().inject(this)
        bus.register(this)
        // The activity serves as both host and dialog strategy.
        overlayView.onCreate(activity, activity)
        sessionPresenter.setView(this)
        appTrackingScreenMutator.setTrackingComponent(createTrackingComponent())
        Log.d(TAG, "onCreate")
    }

    override fun onDestroy(activity: BaseActivity?) {
        // The overlay is dismissed and the bus unregistered before the base class tears down.
        sessionPresenter.destroyView()
        overlayView.onDestroy()
        bus.unregister(this)
        super.onDestroy(activity)
    }


    override fun onPause(activity: BaseActivity?) {
        sessionPresenter.pause()
        super.onPause(activity)
    }

    override fun onResume(activity: BaseActivity?) {
        super.onResume(activity)
        // Re-stores the component on each resume, so a component set from a deep link event lasts
        // until the next resume.
        appTrackingScreenMutator.setTrackingComponent(createTrackingComponent())
        Log.d(TAG, "onResume")
        sessionPresenter.resume()
    }

}
