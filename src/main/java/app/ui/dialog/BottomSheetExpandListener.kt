/*
 * When the dialog is shown, finds its Material bottom sheet container and sets its behaviour to
 * expanded, so the sheet opens fully.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetExpandListener(
    private val dialog: Dialog,
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // The cast throws if the dialog has no design_bottom_sheet view.
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        with(BottomSheetBehavior.from(bottomSheet)) {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
