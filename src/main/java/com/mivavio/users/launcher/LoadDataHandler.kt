/*
 * A launcher step that starts an FcmTokenSync and reports completion straight away. The sync's
 * callback is empty, so the result of the sync never affects when onHandled fires on the stored
 * pendingListener.
 */
package com.mivavio.users.launcher

import com.mivavio.users.dagger.PerActivity
import com.mivavio.users.fcm.api.FcmTokenSync
import com.mivavio.users.fcm.usecase.FcmTokenSyncUseCase
import com.mivavio.users.launcher.app_update.IHandler
import com.mivavio.users.launcher.app_update.OnHandledListener

import javax.inject.Inject

@PerActivity
class LoadDataHandler @Inject constructor() : IHandler {

    @Inject
    lateinit var fcmTokenSyncUseCase: FcmTokenSyncUseCase

    private var pendingListener: OnHandledListener? = null

    override fun handle(listener: OnHandledListener) {
        pendingListener = listener

        fcmTokenSyncUseCase.get(FcmTokenSync) {
        }

        pendingListener?.onHandled()
    }

}
