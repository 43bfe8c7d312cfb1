/*
 * Shows a single-message alert whose OK button has no listener, so tapping it only closes the
 * dialog.
 */
package com.mivavio.users.launcher.migration

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.mivavio.users.R

/**
 * The info card PrimaryActivity shows once after the migration to this app.
 */
class MigrationCardInfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.migration_card_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        // Takes no arguments, so a plain constructor call is enough and nothing has to go into a
        // Bundle.
        fun getInstance() = MigrationCardInfoDialog()
    }
}
