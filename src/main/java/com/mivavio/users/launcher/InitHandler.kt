/*
 * Runs launch-time setup: DeepLinkManager records deep link data from the activity, then an app
 * start event is sent with the current user's id, which is null when no user is set. The network
 * result is only logged. The listener is notified right after subscribing, so onHandled fires
 * whether the request later succeeds, fails or is still pending.
 */
package com.mivavio.users.launcher

import android.app.Activity
import android.util.Log
import com.mivavio.users.dagger.PerActivity
import com.mivavio.users.deep_link.DeepLinkManager
import com.mivavio.users.launcher.app_update.IHandler
import com.mivavio.users.launcher.app_update.OnHandledListener
import com.mivavio.users.network.NetworkApiInterface
import com.mivavio.users.user.UserService
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@PerActivity
class InitHandler @Inject constructor() : IHandler {

    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    @Inject
    lateinit var networkApiInterface: NetworkApiInterface

    @Inject
    lateinit var userService: UserService

    override fun handle(listener: OnHandledListener) {
        deepLinkManager.record(activity)
        networkApiInterface.logAppStartEvent(userService.user?.userId)
                .subscribe(object : Observer<Unit> {
                    override fun onComplete() {
                        Log.d(TAG, "onCompleted")
                    }

                    override fun onError(throwable: Throwable) {
                        Log.e(TAG, throwable.message, throwable)
                    }

                    override fun onNext(unit: Unit) {
                        Log.d(TAG, "onNext")
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })

        // Called synchronously after subscribing; handle never waits for the request's callbacks.
        listener.onHandled()
    }

    companion object {
        val TAG = "InitHandler"
    }
}
