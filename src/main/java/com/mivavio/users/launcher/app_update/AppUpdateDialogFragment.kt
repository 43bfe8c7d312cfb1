/*
 * Shows the app update prompt. getInstance packs an AppUpdateHandler.AppUpdateDialogInfo into the
 * arguments Bundle, and onCreate injects the services and reads that info back. onCreateView fills
 * the title and description, falling back to string resources when the info's fields are null. The
 * update button opens the Play Store through IntentService. The cancel button appears only for
 * optional updates, and it reports the dismissal to the host activity before closing.
 */
package com.mivavio.users.launcher.app_update

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.mivavio.users.R
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.utils.IntentService
import com.mivavio.users.utils.LocalizedStringResolverService
import javax.inject.Inject

class AppUpdateDialogFragment: DialogFragment() {

    /**
     * Restored from arguments in onCreate; if it is null, the resource defaults are shown and the
     * dialog behaves as mandatory.
     */
    var dialogInfo : AppUpdateHandler.AppUpdateDialogInfo? = null

    @Inject
    lateinit var intentService: IntentService

    @Inject
    lateinit var localizedStringResolverService: LocalizedStringResolverService

    /**
     * Set to the host activity in onAttach and called only from the cancel button, so a mandatory
     * dialog never invokes it.
     */
    var dismissListener : AppUpdateDismissListener? = null

    interface AppUpdateDismissListener{
        fun onAppUpdateDialogDismiss()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host activity that does not implement the interface makes this cast fail, and the
            // failure is rethrown as a RuntimeException, so the dialog can only attach to
            // implementing activities.
            dismissListener = activity as AppUpdateDismissListener?
        } catch (e : Exception) {
            throw RuntimeException("parent should implement the required interface")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, before onCreateView uses intentService.
        AppInjector.component().inject(this)

        // The let block yields Unit, so run executes only when arguments is null, that is, when
        // the fragment was built without getInstance.
        arguments?.let {
            dialogInfo = it.getSerializable("APP_UPDATE_DIALOG_INFO") as AppUpdateHandler.AppUpdateDialogInfo?
        } ?: run{
            throw RuntimeException("not handled")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_app_update,container,false)
        this.setEnterTransition(view)
        val titleView = view.findViewById<TextView>(R.id.title)
        val descView = view.findViewById<TextView>(R.id.desc)
        val updateButton = view.findViewById<Button>(R.id.update_button)
        val cancelButton = view.findViewById<Button>(R.id.cancel_button)
        // A null title, or a null dialogInfo, falls back to the default resource string.
        titleView?.text = dialogInfo?.title ?: run {
            context?.getString(R.string.es_update_app_title)
        }

        descView?.text = dialogInfo?.description ?: run {
            context?.getString(R.string.es_update_app_desc)
        }

        updateButton?.text = context?.getString(R.string.app_update_button_text)

        updateButton?.setOnClickListener {
            this.activity?.let {
                intentService.firePlayStoreIntent(it)
            }
        }
        // Hidden by default, so a dialog whose isOptional is false or missing offers no way out
        // except updating.
        cancelButton?.visibility = View.GONE
        if(dialogInfo?.isOptional == true){
            cancelButton?.visibility = View.VISIBLE
            cancelButton?.setOnClickListener{
                dismissListener?.onAppUpdateDialogDismiss()
                dismiss()
            }

        }
        return view
    }

    companion object {
        const val TAG = "AppUpdateDialogFragment"
        /**
         * The Bundle key written here must match the one read in onCreate.
         */
        fun getInstance(appUpdateDialogInfo: AppUpdateHandler.AppUpdateDialogInfo)
                : AppUpdateDialogFragment {
            val appUpdateDialogFragment = AppUpdateDialogFragment()

            val arguments = Bundle()
            arguments.putSerializable("APP_UPDATE_DIALOG_INFO",appUpdateDialogInfo)
            appUpdateDialogFragment.arguments = arguments

            return appUpdateDialogFragment
        }
    }
}
