/*
 * Runs the launch-time update check. handle fetches the launch config and maps its forceUpdate
 * status to a UI action through IAppUpdateUIListener. It then either calls the stored
 * OnHandledListener so the launch continues, or leaves the user at an update, migration or retry
 * dialog. The isReady flag allows only one request at a time: it is cleared on subscribe and
 * restored on terminate. Results are observed on the main thread, and every onNext branch hides
 * the dot loader that is shown after subscribing.
 */
package com.mivavio.users.launcher.app_update

import android.util.Log
import com.mivavio.users.launcher.models.AppLaunchConfigDTO
import com.mivavio.users.launcher.models.AppUpdateStatus
import com.mivavio.users.network.NetworkApiInterface
import com.mivavio.users.utils.ErrorMessageFactory
import com.mivavio.users.utils.ErrorType
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.util.Random
import javax.inject.Inject

class AppUpdateHandler @Inject constructor() : IHandler {

    companion object {
        const val TAG = "AppUpdateHandler"
    }

    @Inject
    lateinit var iAppUpdateUIListener: IAppUpdateUIListener

    @Inject
    lateinit var networkApiInterface: NetworkApiInterface

    var onHandledListener: OnHandledListener? = null

    /**
     * False while a request is in flight; doOnTerminate sets it back after both completion and
     * error, so a retry after onError can start a new request.
     */
    var isReady = true

    interface IAppUpdateUIListener {
        fun showAppUpdateDialog(appUpdateDialogInfo: AppUpdateDialogInfo)
        fun showAppMigrationDialog(appUpdateDialogInfo: AppUpdateDialogInfo)
        fun showRetryDialog(errorType: ErrorType)
        fun showLoaderWithDots()
        fun hideDotLoader()
    }

    /**
     * Serializable so it can travel in the dialog fragment's argument Bundle; isOptional decides
     * whether that dialog shows a cancel button.
     */
    class AppUpdateDialogInfo(val title: String?,
                              val description: String?,
                              val isOptional: Boolean) : Serializable

    override fun handle(onHandledListener: OnHandledListener) {

        // Stored before the busy check, so a call made while a request is running replaces the
        // listener that the running request will notify.
        this.onHandledListener = onHandledListener

        if (isReady.not()) {
            return
        }

        // observeOn moves the callbacks to the main thread because they drive dialogs and loaders.
        networkApiInterface.appLaunchConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    isReady = false
                }
                .doOnTerminate {
                    Log.e(TAG, "onTerminate")
                    isReady = true
                }
                .subscribe(object : Observer<AppLaunchConfigDTO> {
                    override fun onComplete() {
                        Log.e(TAG, "onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        Log.e(TAG, "onSubscribe")
                    }

                    override fun onNext(appLaunchConfigDTO: AppLaunchConfigDTO) {
                        try {
                            val forceUpdate = appLaunchConfigDTO.forceUpdate
                            val appUpdateStatus = AppUpdateStatus.fromString(forceUpdate.status)
                            // onHandled is called on the not-required, realm-clear,
                            // skipped-optional, unlisted-status and exception paths; the required,
                            // migration and shown-optional paths stop at a dialog without
                            // continuing the launch here.
                            when (appUpdateStatus) {
                                AppUpdateStatus.APP_UPDATE_NOT_REQUIRED -> {
                                    iAppUpdateUIListener.hideDotLoader()
                                    this@AppUpdateHandler.onHandledListener?.onHandled()
                                }
                                AppUpdateStatus.APP_UPDATE_REQUIRED -> {
                                    val appUpdateProperties = AppUpdateDialogInfo(
                                            forceUpdate.title,
                                            forceUpdate.description,
                                            false)
                                    iAppUpdateUIListener.hideDotLoader()
                                    iAppUpdateUIListener.showAppUpdateDialog(appUpdateProperties)
                                }
                                AppUpdateStatus.APP_MIGRATION_REQUIRED -> {
                                    val appUpdateProperties = AppUpdateDialogInfo(
                                            forceUpdate.title,
                                            forceUpdate.description,
                                            false)
                                    iAppUpdateUIListener.hideDotLoader()
                                    iAppUpdateUIListener.showAppMigrationDialog(appUpdateProperties)
                                }
                                AppUpdateStatus.REALM_CLEAR_REQUIRED -> {
                                    iAppUpdateUIListener.hideDotLoader()
                                    this@AppUpdateHandler.onHandledListener?.onHandled()
                                }
                                AppUpdateStatus.APP_UPDATE_OPTIONAL -> {

                                    // The probability is compared with a uniform draw in [0,1).
                                    // With 0.3, the dialog appears when the draw is below 0.3,
                                    // about 3 launches in 10. Null means the dialog is always
                                    // shown, and 0 means it is never shown.
                                    val optionalProbability = forceUpdate.optionalDialogProbability
                                    if (optionalProbability == null || optionalProbability.toDouble() > Random().nextDouble()) {
                                        val appUpdateProperties = AppUpdateDialogInfo(
                                                forceUpdate.title,
                                                forceUpdate.description,
                                                true)
                                        iAppUpdateUIListener.hideDotLoader()
                                        iAppUpdateUIListener.showAppUpdateDialog(appUpdateProperties)
                                    } else {
                                        iAppUpdateUIListener.hideDotLoader()
                                        this@AppUpdateHandler.onHandledListener?.onHandled()
                                    }
                                }
                                // Shows the same mandatory update dialog as APP_UPDATE_REQUIRED,
                                // going through showUpdateDialog.
                                AppUpdateStatus.APP_UPDATE_REQUIRED_WITH_REALM_CLEAR -> {

                                    val appUpdateProperties = AppUpdateDialogInfo(
                                            forceUpdate.title,
                                            forceUpdate.description,
                                            false)

                                    showUpdateDialog(appUpdateProperties)

                                }
                                else -> {
                                    iAppUpdateUIListener.hideDotLoader()
                                    this@AppUpdateHandler.onHandledListener?.onHandled()
                                }
                            }
                        } catch (exp: Exception) {
                            iAppUpdateUIListener.hideDotLoader()
                            this@AppUpdateHandler.onHandledListener?.onHandled()
                            exp.printStackTrace()
                        }
                    }

                    // This path neither hides the loader nor calls onHandled, so the retry dialog
                    // is left to drive the next step.
                    override fun onError(e: Throwable) {
                        Log.e(TAG, "onError", e)
                        val errorType = ErrorMessageFactory.createErrorType(e)
                        iAppUpdateUIListener.showRetryDialog(errorType)
                    }

                })

        // Called after subscribe. Because results go through the main thread's queue, when handle
        // runs on the main thread the loader appears before any onNext branch hides it.
        iAppUpdateUIListener.showLoaderWithDots()
    }

    /**
     * Hides the dot loader before showing the update dialog, the same pairing the other update
     * branches use inline.
     */
    fun showUpdateDialog(appUpdateProperties: AppUpdateDialogInfo) {
        iAppUpdateUIListener.hideDotLoader()
        iAppUpdateUIListener.showAppUpdateDialog(appUpdateProperties)
    }
}
