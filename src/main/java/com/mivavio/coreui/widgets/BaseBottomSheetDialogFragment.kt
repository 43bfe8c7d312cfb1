/*
 * Base for bottom-sheet dialogs that always use BottomSheetDialogTheme. A subclass names a layout
 * resource through inflate(). onCreateView inflates that layout without attaching it, passes it to
 * initViews, and then attaches a show listener to the dialog if one exists. Subclasses can also
 * override three sheet settings, and getComponent looks up dependencies from the host.
 */
package com.mivavio.coreui.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mivavio.coreui.R
import com.mivavio.coreui.dagger.HasComponent

import d.k.a.dialog.BottomSheetShowListener

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * This method is used to get the component from its target fragment, parent fragment or activity.
     */
    fun <C : Any> getComponent(componentType: Class<C>): C = when {
        // The target fragment is checked first, then the parent fragment, then the activity. Only
        // the activity's result is cast through componentType. If the activity does not implement
        // HasComponent, the call throws.
        targetFragment is HasComponent<*> -> (targetFragment as HasComponent<*>).component()
        parentFragment is HasComponent<*> -> (parentFragment as HasComponent<*>).component()
        else -> componentType.cast((activity as HasComponent<*>).component())
    } as C

    override fun getTheme() = R.style.BottomSheetDialogTheme

    abstract fun inflate(): Int

    open fun initViews(view: View) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(inflate(), container, false).apply {
            if (this != null) initViews(this)
        }.also {
            dialog?.setOnShowListener(BottomSheetShowListener(this@BaseBottomSheetDialogFragment))
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These are defaults for subclasses to override. No code in this class reads them.
     */
    open fun peekHeight() = -1
    open fun isBottomSheetHideable() = true
    open fun isBottomSheetSkipCollapsed() = false
}
