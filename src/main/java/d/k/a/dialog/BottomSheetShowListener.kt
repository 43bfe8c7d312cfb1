/*
 * Configures the bottom sheet's behavior when its dialog is shown. Hideability, collapse skipping
 * and peek height all come from the owning fragment.
 */
package d.k.a.dialog

import android.content.DialogInterface
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivavio.coreui.widgets.BaseBottomSheetDialogFragment

class BottomSheetShowListener(@JvmField val fragment: BaseBottomSheetDialogFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Any other dialog type becomes null here, and the method then does nothing.
        val dialog = dialogInterface as? BottomSheetDialog
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let { sheet ->
            BottomSheetBehavior.from(sheet).apply {
                isHideable = fragment.isBottomSheetHideable()
                skipCollapsed = fragment.isBottomSheetSkipCollapsed()

                // A peek height of -1 opens the sheet fully expanded. Any other value is set as
                // the peek height, and the state is left unchanged.
                if (fragment.peekHeight() == -1) {
                    state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    peekHeight = fragment.peekHeight()
                }
            }
        }
    }
}
