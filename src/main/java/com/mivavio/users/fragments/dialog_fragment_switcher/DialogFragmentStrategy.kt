/*
 * Declares how a dialog fragment gets shown; the companion's get operator, used as
 * DialogFragmentStrategy[activity], always returns a new DialogFragmentStrategyImpl bound to that
 * activity.
 */
package com.mivavio.users.fragments.dialog_fragment_switcher

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface DialogFragmentStrategy {

    companion object Factory {
        operator fun get(fragmentActivity: FragmentActivity): DialogFragmentStrategy {
            return DialogFragmentStrategyImpl(fragmentActivity)
        }
    }

    /**
     * Shorter form; the implementation forwards it with addToBackStack set to false.
     */
    fun showDialogFragment(dialogFragment: DialogFragment, parentFragment: Fragment?, setCancelable: Boolean, allowStateLoss: Boolean)

    fun showDialogFragment(dialogFragment: DialogFragment, parentFragment: Fragment?, setCancelable: Boolean, addToBackStack: Boolean, allowStateLoss: Boolean)

}
