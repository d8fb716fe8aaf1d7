/*
 * When the dialog is shown, finds the Material bottom-sheet container and posts an
 * ExpandSheetRunnable on it, so expansion runs on a later UI-thread pass.
 */
package it.subito.townbottomsheet.impl

import android.content.DialogInterface
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogShowListener(
    private val sheet: AutocompleteTownBottomSheet,
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // A dialog that is not a BottomSheetDialog fails this cast; a missing container means
        // nothing is posted.
        val view: View? =
            (sheet.dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
        view?.post(
            ExpandSheetRunnable(
                view,
                sheet
            )
        )
    }
}
