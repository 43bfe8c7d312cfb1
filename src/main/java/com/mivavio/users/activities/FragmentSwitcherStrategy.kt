/*
 * Defines how a BaseActivity swaps its visible fragment, optionally recording or clearing
 * back-stack history; Factory.get always returns a FragmentSwitcherStrategyImpl bound to that
 * activity.
 */
package com.mivavio.users.activities

import androidx.fragment.app.Fragment

interface FragmentSwitcherStrategy {
    fun switchFragment(
        targetFragment: Fragment,
        tag: String?,
        addCurrentToBackStack: Boolean,
        clearBackStack: Boolean
    )

    companion object Factory{
        fun get(fragmentActivity: BaseActivity):FragmentSwitcherStrategy{
            return FragmentSwitcherStrategyImpl(fragmentActivity)
        }
    }
}
