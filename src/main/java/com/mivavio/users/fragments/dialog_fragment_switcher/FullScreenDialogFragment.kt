package com.mivavio.users.fragments.dialog_fragment_switcher

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Base of the dialogs that cover the whole screen: the dialog window takes a full-screen theme
 * without a title bar.
 */
abstract class FullScreenDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }
}
