// Stands in for the Kotlin Android Extensions synthetic view properties of
// layout_button_with_loading_dots, which the K2 compiler no longer generates.
package kotlinx.android.synthetic.main.layout_button_with_loading_dots.view

import android.view.View
import android.widget.Button
import com.github.ybq.android.spinkit.SpinKitView
import com.mivavio.coreui.R

val View.button: Button get() = findViewById(R.id.button)
val View.button_dots: View get() = findViewById(R.id.button_dots)
val View.loading_dots: SpinKitView get() = findViewById(R.id.loading_dots)
