/*
 * Sets a DialogFragment's window width to a percentage of the system display width, with height
 * wrapping content; for example, 80 on a 1080-pixel-wide screen gives 864. Does nothing without a
 * dialog window.
 */
package com.mivavio.users.utils

import android.content.res.Resources
import android.graphics.Rect
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

fun DialogFragment.setWidthPercent(percentage: Int) {
  val percent = percentage.toFloat() / 100
  val rect = Resources.getSystem().displayMetrics.run { Rect(0, 0, widthPixels, heightPixels) }
  val dialogWidth = rect.width() * percent
  dialog?.window?.setLayout(dialogWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
}
