/*
 * Makes the bottom-sheet container full height, registers a SheetStateCallback, expands the sheet
 * with the collapsed state skipped, then requests layout so the new height applies.
 */
package it.subito.townbottomsheet.impl

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExpandSheetRunnable(
    private val view: View,
    private val sheet: AutocompleteTownBottomSheet,
) : Runnable {
    override fun run() {
        val layoutParams = view.layoutParams
        // Null layout params leave the height as it was.
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        BottomSheetBehavior.from(view).apply {
            addBottomSheetCallback(SheetStateCallback(sheet))
            this.state = BottomSheetBehavior.STATE_EXPANDED
            this.skipCollapsed = true
        }
        view.requestLayout()
    }
}
