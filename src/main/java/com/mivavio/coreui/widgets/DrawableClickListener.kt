/*
 * Callback invoked with the text field when one of its compound drawable bands is tapped.
 */
package com.mivavio.coreui.widgets

import android.widget.TextView

interface DrawableClickListener {
    fun onClick(view: TextView)
}
