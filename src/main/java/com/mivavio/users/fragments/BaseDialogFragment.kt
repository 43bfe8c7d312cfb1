/*
 * Provides a base dialog fragment that forwards its lifecycle callbacks to a dispatcher, so light
 * cycles bound to a subclass follow the fragment. Binding happens once, in onAttach, before the
 * first dispatched call. Setup callbacks call super before dispatching, while teardown and state
 * saving dispatch first. The class also owns a progress dialog, created in onCreate and dismissed
 * in onDestroy, and resolves dependency components from the hosting fragment or activity.
 */
package com.mivavio.users.fragments

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import com.soundcloud.lightcycle.LightCycleDispatcher
import com.soundcloud.lightcycle.LightCycles
import com.soundcloud.lightcycle.SupportFragmentLightCycle
import com.mivavio.coreui.dagger.HasComponent

abstract class BaseDialogFragment : DialogFragment(), LightCycleDispatcher<SupportFragmentLightCycle<BaseDialogFragment>> {

  private var bound = false

  var progressDialog: ProgressDialog? = null

  val TAG: String = this.javaClass.simpleName

  private val dispatcher = FragmentControllerDispatcher<BaseDialogFragment>()

  @Suppress("UNCHECKED_CAST")
  fun <C> getComponent(componentType: Class<C>): C {
    // Looks for a component provider in this order: the target fragment, then the parent fragment,
    // then the activity. Only the activity's result is checked against componentType, and the cast
    // throws if the activity is not a HasComponent.
    return when {
      targetFragment is HasComponent<*> -> {
        (targetFragment as HasComponent<C>).component()
      }
      parentFragment is HasComponent<*> -> {
        (parentFragment as HasComponent<C>).component()
      }
      else -> {
        componentType.cast((activity as HasComponent<C>).component())!!
      }
    }

  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    Log.d(TAG, "bindIfNecessary: $bound")
    // The flag limits LightCycles.bind to one call per instance, even if the fragment is attached
    // again.
    if (!bound) {
      LightCycles.bind(this)
      bound = true
    }
    dispatcher.onAttach(this, activity)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    dispatcher.onCreate(this, savedInstanceState)
    // Dialogs are shown without a title bar; the feature is requested as the dialog is set up,
    // before its content view is set
    setStyle(STYLE_NO_TITLE, theme)
    progressDialog = ProgressDialog(context)
  }

  override fun onDestroy() {
    // The progress dialog is dismissed and released before destruction, so it does not outlive the
    // fragment.
    if (progressDialog != null) {
      progressDialog!!.dismiss()
      progressDialog = null
    }
    dispatcher.onDestroy(this)
    super.onDestroy()
  }

  override fun onDestroyView() {
    dispatcher.onDestroyView(this)
    super.onDestroyView()
  }

  override fun onDetach() {
    dispatcher.onDetach(this)
    super.onDetach()
  }

  override fun onPause() {
    super.onPause()
    dispatcher.onPause(this)
  }

  override fun onResume() {
    super.onResume()
    dispatcher.onResume(this)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    dispatcher.onSaveInstanceState(this, outState)
    super.onSaveInstanceState(outState)
  }

  override fun onStart() {
    super.onStart()
    dispatcher.onStart(this)
  }

  override fun onStop() {
    super.onStop()
    dispatcher.onStop(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dispatcher.onViewCreated(this, view, savedInstanceState)
  }

  override fun bind(lightCycle: SupportFragmentLightCycle<BaseDialogFragment>?) {
    Log.d(TAG, "bind SupportFragmentLightCycle")
    dispatcher.bind(lightCycle)
  }
}
