/*
 * Builds a DF dialog fragment from a single D argument.
 */
package com.mivavio.users.fragments.dialog_fragment_switcher;

import androidx.fragment.app.DialogFragment;

public interface TargetDialogFragmentFactory<DF extends DialogFragment, D> {

    DF newTargetInstance(D argument);
}
