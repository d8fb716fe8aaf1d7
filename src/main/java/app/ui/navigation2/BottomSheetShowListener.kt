package app.ui.navigation2

import android.content.DialogInterface
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.subito.common.ui.BaseCactusBottomSheetDialogFragment

/**
 * Dialogs that are not a BottomSheetDialog are ignored, because the as? cast below yields null.
 */
class BottomSheetShowListener(val fragment: BaseCactusBottomSheetDialogFragment) :

    DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val d = di as? BottomSheetDialog
        // Called when the dialog is shown.
        // Retrieve the embedded bottom sheet using its resource identifier.
        d?.findViewById<View?>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            // Force an initial expansion of the bottom sheet.
            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With collapse skipped, dragging the sheet down hides it instead of stopping at
                // the peek height.
                skipCollapsed = true
            }
        }
    }
}
