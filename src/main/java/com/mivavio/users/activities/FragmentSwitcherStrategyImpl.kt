/*
 * Replaces the fragment in the activity's container, optionally emptying the back stack first and
 * recording the replacement, then tells the activity which tag is now current.
 */
package com.mivavio.users.activities

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.UUID

class FragmentSwitcherStrategyImpl(private val baseActivity : BaseActivity) : FragmentSwitcherStrategy{
    override fun switchFragment(
        targetFragment: Fragment,
        tag: String?,
        addCurrentToBackStack: Boolean,
        clearBackStack: Boolean
    ) {
        val supportFragmentManager = baseActivity.supportFragmentManager
        if(clearBackStack){
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the new fragment
            // becomes the root.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // Without a tag, the class name plus a random UUID keeps each tag unique, so repeated
        // switches to the same fragment class never share a tag.
        val newFragmentTag = tag ?: "${targetFragment::class.java.name}${UUID.randomUUID()}"
        val fragmentTransaction = supportFragmentManager.beginTransaction().replace(
            baseActivity.getFragmentSwitcherContainerId(),
            targetFragment,
            newFragmentTag
        )

        if(addCurrentToBackStack) fragmentTransaction.addToBackStack(newFragmentTag)
        fragmentTransaction.commit()
        baseActivity.setCurrentFragmentTag(newFragmentTag)
    }
}
