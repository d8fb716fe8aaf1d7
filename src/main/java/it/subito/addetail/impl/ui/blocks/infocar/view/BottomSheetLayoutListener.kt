/*
 * On every global layout pass, finds the design sheet inside the fragment's BottomSheetDialog and
 * forces it expanded and sized to its content, skipping the collapsed state, so it opens at full
 * content height.
 */
package it.subito.addetail.impl.ui.blocks.infocar.view

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetLayoutListener(private val sheet: InfocarInfoBottomSheet) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        (sheet.dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { BottomSheetBehavior.from(it) }?.apply {
            skipCollapsed = true
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
