package com.mivavio.users.launcher.migration

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * The info card PrimaryActivity shows once after the migration to this app.
 */
class MigrationCardInfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(MESSAGE)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val MESSAGE = "The app has moved to its new version. Your region and language settings have been carried over."

        fun getInstance() = MigrationCardInfoDialog()
    }
}
