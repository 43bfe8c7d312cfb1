/*
 * Click handler that, on each click, builds a new target dialog fragment from a fixed argument. It
 * then passes that fragment to a show strategy along with the stored back-stack and state-loss
 * flags.
 */
package com.mivavio.users.fragments.dialog_fragment_switcher;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/*
 * This class is used to switch between dialogs (move forward from a dialog to another dialog).
 */


public class DialogFragmentSwitcher<DF extends DialogFragment, D, TF extends Fragment>
    implements View.OnClickListener {

    public final DialogFragmentStrategy strategy;
    public final TargetDialogFragmentFactory<DF, D> factory;
    public final D argument;
    public final TF targetFragment;
    public final boolean addToBackStack;
    /**
     * Not final, unlike the other fields, so it can be changed after construction and takes effect
     * on the next click.
     */
    public boolean allowStateLoss;

    public DialogFragmentSwitcher(
        DialogFragmentStrategy showWithStrategy,
        TargetDialogFragmentFactory<DF, D> factory,
        D argument,
        TF targetFragment,
        boolean addToBackStack,
        boolean allowStateLoss) {

        this.strategy = showWithStrategy;
        this.factory = factory;
        this.argument = argument;
        this.targetFragment = targetFragment;
        this.addToBackStack = addToBackStack;
        this.allowStateLoss = allowStateLoss;
    }

    /**
     * Lets non-view code trigger the same switch; the view argument is never read.
     */
    public void onClick() {
        onClick(null);
    }

    @Override
    public void onClick(@Nullable View v) {
        DF targetDialogFragment = factory.newTargetInstance(argument);
        strategy.showDialogFragment(
            targetDialogFragment, targetFragment, true, addToBackStack, allowStateLoss);
    }
}
