/*
 * Waits for the advertiser bottom sheet's dialog to appear, then sets the sheet's peek height from
 * the hosting activity's display size.
 */
package app.solverel

import android.content.DialogInterface
import android.graphics.Point
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheet

class AdvertiserSheetShowListener(@JvmField val sheet: AdvertiserBottomSheet) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        // Both casts throw if the dialog is not a BottomSheetDialog or if the Material
        // design_bottom_sheet container is absent.
        val bottomSheetDialog = sheet.dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View

        // Peek height covers the whole screen so the sheet opens fully expanded
        BottomSheetBehavior.from(bottomSheet).peekHeight = with(sheet.requireActivity()) {
            val size = Point()
            // getSize fills the point with the display size in pixels; y is the height.
            windowManager.defaultDisplay.getSize(size)
            size.y
        }
        // Relayout so the new peek height takes effect on the sheet that is already showing.
        bottomSheet.requestLayout()
    }
}
