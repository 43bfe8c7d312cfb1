/*
 * A dialog that asks the user to migrate and gives the hosting activity the URL to open.
 * getInstance packs an AppUpdateHandler.AppUpdateDialogInfo into the arguments. onCreate injects
 * dependencies and reads that info back, and onCreateView fills the title and description from it
 * or from default strings. Tapping the button either goes straight to the store URL or first
 * requests a login access token and builds a loginTransfer URL. The URL reaches
 * AppMigrationListener, and failures are shown as toasts.
 */
package com.mivavio.users.launcher.app_update

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import com.mivavio.coreui.widgets.ToastType
import com.mivavio.coreui.widgets.toast
import com.mivavio.users.R
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.fragments.BaseDialogFragment
import com.mivavio.users.network.NetworkApiInterface
import com.mivavio.users.session_tracking.data.LoginAccessTokenResponse
import com.mivavio.users.user.UserService
import com.mivavio.users.utils.ErrorMessageFactory
import com.mivavio.users.utils.WebUrlBuilder
import com.mivavio.users.utils.setWidthPercent
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class AppMigrationDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var envProperties: EnvProperties

    @Inject
    lateinit var networkApiInterface: NetworkApiInterface

    /**
     * This is set in onAttach from the host activity, which must implement AppMigrationListener or
     * attaching fails with a RuntimeException.
     */
    private var migrationListener: AppMigrationListener? = null

    /**
     * This is read from the arguments in onCreate. When its title and description are present they
     * replace the default update strings.
     */
    private var appUpdateDialogInfo: AppUpdateHandler.AppUpdateDialogInfo? = null

    /**
     * This holds the pending token request so that onDestroy can dispose of it.
     */
    private var loginAccessTokenDisposable: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            migrationListener = activity as AppMigrationListener
        } catch (e: Exception) {
            throw RuntimeException("parent should implement the required interface")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInjector.component().inject(this)
        // Arguments are required, so the fragment must be created through getInstance. The info
        // inside them may still be null.
        appUpdateDialogInfo = (arguments ?: throw RuntimeException("not handled"))
                .getSerializable(APP_UPDATE_DIALOG_INFO) as AppUpdateHandler.AppUpdateDialogInfo?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_app_update, container, false)
        setEnterTransition(view)

        val title = view.findViewById<TextView>(R.id.title)
        val desc = view.findViewById<TextView>(R.id.desc)
        val updateButton = view.findViewById<Button>(R.id.update_button)
        val cancelButton = view.findViewById<Button>(R.id.cancel_button)

        title?.text = appUpdateDialogInfo?.title ?: context?.getString(R.string.es_update_app_title)
        desc?.text = appUpdateDialogInfo?.description ?: context?.getString(R.string.es_update_app_desc)
        updateButton?.text = context?.getString(R.string.migrate_now)

        updateButton?.setOnClickListener { onMigrateClicked(this@AppMigrationDialogFragment, it) }
        // Only the migrate action is offered, so the dialog has no cancel button.
        cancelButton?.visibility = View.GONE

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setWidthPercent(80)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // FEATURE_NO_TITLE has to be requested before the dialog's content is set, which is why it
        // is done here as the dialog is created.
        return super.onCreateDialog(savedInstanceState).apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }
    }

    override fun onDestroy() {
        loginAccessTokenDisposable?.dispose()
        super.onDestroy()
    }

    companion object {

        const val TAG = "AppUpdateDialogFragment"

        private const val APP_UPDATE_DIALOG_INFO = "APP_UPDATE_DIALOG_INFO"

        fun getInstance(appUpdateDialogInfo: AppUpdateHandler.AppUpdateDialogInfo): AppMigrationDialogFragment {
            val fragment = AppMigrationDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(APP_UPDATE_DIALOG_INFO, appUpdateDialogInfo)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * This does nothing if the fragment has no activity. With a signed-in user it fetches a
         * login access token. The let block ends in an assignment and so returns Unit, which means
         * the elvis branch runs only when there is no user and then sends the bare store URL.
         */
        private fun onMigrateClicked(fragment: AppMigrationDialogFragment, view: View) {
            fragment.activity?.let {
                fragment.userService.user?.let {
                    fragment.loginAccessTokenDisposable = fragment.networkApiInterface.createLoginAccessToken().subscribe(
                            { onLoginAccessTokenLoaded(fragment, it) },
                            { onLoginAccessTokenFailed(fragment, it) }
                    )
                }
                        ?: fragment.migrationListener?.onAppMigrateRequested("https://store.example")
            }
        }

        private fun onLoginAccessTokenLoaded(fragment: AppMigrationDialogFragment, response: LoginAccessTokenResponse) {
            // A null STATUS marks success. Both token fields are then expected to be present, and
            // the listener receives the store's loginTransfer URL with accessToken and unifiedId
            // as query parameters. Any non-null STATUS is shown as a failure toast instead.
            if (response.STATUS == null) {

                val accessToken = response.accessToken!!
                val unifiedId = response.unifiedId!!

                val queryParams: MutableMap<String, String> = HashMap()
                queryParams["accessToken"] = accessToken
                queryParams["unifiedId"] = unifiedId

                val url = WebUrlBuilder(fragment.envProperties)
                        .setBaseUrl("https://store.example")
                        .setRelativePath("loginTransfer")
                        .setQueryParams(queryParams)
                        .build()

                fragment.migrationListener?.onAppMigrateRequested(url)

            } else {
                fragment.toast(response.STATUS, toastType = ToastType.FAILURE)
            }
        }

        private fun onLoginAccessTokenFailed(fragment: AppMigrationDialogFragment, error: Throwable) {
            // The error is mapped to a string resource. If the fragment has no context, the toast
            // message falls back to an empty string.
            val errorType = ErrorMessageFactory.createErrorType(error)
            fragment.toast(fragment.context?.getString(errorType.message) ?: "", toastType = ToastType.FAILURE)
        }
    }

}
