/*
 * Label and tap callback for the action button on a snackbar.
 */
package com.mivavio.users.session_tracking.presentation.view

import android.view.View

class SnackBarAction(val actionText: String, val action: (View) -> Unit)
