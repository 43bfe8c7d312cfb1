// Stands in for the Kotlin Android Extensions synthetic view properties of layout_toast, which
// the K2 compiler no longer generates.
package kotlinx.android.synthetic.main.layout_toast.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivavio.coreui.R

val View.iv_toast_icon: ImageView get() = findViewById(R.id.iv_toast_icon)
val View.tv_toast_message: TextView get() = findViewById(R.id.tv_toast_message)
val View.tv_toast_action: TextView get() = findViewById(R.id.tv_toast_action)
