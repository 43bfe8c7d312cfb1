/*
 * Shows a DialogFragment through a fragment transaction, first removing any fragment already
 * registered under the dialog's class-name tag. The short overload forwards to the full one with
 * addToBackStack false. The full one uses the parent's child fragment manager when a parent is
 * given and the activity's manager otherwise. The dialog is added only while the activity is
 * neither finishing nor destroyed, and only if its dialog is not already showing.
 */
package com.mivavio.users.fragments.dialog_fragment_switcher

import android.os.Build
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class DialogFragmentStrategyImpl(private val fragmentActivity: FragmentActivity) : DialogFragmentStrategy {

    override fun showDialogFragment(
            dialogFragment: DialogFragment,
            parentFragment: Fragment?,
            setCancelable: Boolean,
            allowStateLoss: Boolean) {
        showDialogFragment(dialogFragment, parentFragment, setCancelable, false, allowStateLoss)
    }

    override fun showDialogFragment(
            dialogFragment: DialogFragment,
            parentFragment: Fragment?,
            setCancelable: Boolean,
            addToBackStack: Boolean,
            allowStateLoss: Boolean) {
        val fragmentManager = parentFragment?.childFragmentManager
                ?: fragmentActivity.supportFragmentManager
        var transaction = fragmentManager.beginTransaction()

        /**
         * remove any Fragment having the same Tag
         */
        val fragment = fragmentManager.findFragmentByTag(dialogFragment.javaClass.toString())
        fragment?.let {
            if (allowStateLoss) transaction.remove(it).commitAllowingStateLoss() else transaction.remove(it).commit()
            // A committed transaction cannot be committed again, so a fresh one is started for the
            // add and any back stack entry.
            transaction = fragmentManager.beginTransaction()
        }

        if (addToBackStack) {
            transaction.addToBackStack(null)
        }

        dialogFragment.isCancelable = setCancelable

        /**
         * dialogFragment does not need to be show on an un-alive Activity
         */
        var isAlive = !fragmentActivity.isFinishing
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check isFinishing
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isAlive = isAlive && !fragmentActivity.isDestroyed
        }

        /**
         * Is the dialog of this dialogFragment already showing?
         */
        val showDialogFragment = dialogFragment.dialog?.isShowing != true

        // showDialogFragment is true when the dialog is null or not showing, because a null
        // isShowing is not equal to true.
        if (isAlive && showDialogFragment) {
            // Commit can throw IllegalStateException, for example after state is saved when
            // allowStateLoss is false; the error is only logged.
            try {
                transaction.add(dialogFragment, dialogFragment.javaClass.toString())
                if (allowStateLoss) {
                    transaction.commitAllowingStateLoss()
                } else {
                    transaction.commit()
                }
            } catch (e: IllegalStateException) {
                Log.e(dialogFragment.tag, "onError", e)
            }

        }

    }

}
