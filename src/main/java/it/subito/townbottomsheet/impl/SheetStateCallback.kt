/*
 * Calls the presenter's onClearPressed each time the sheet reaches STATE_EXPANDED and ignores
 * sliding and every other state.
 */
package it.subito.townbottomsheet.impl

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(
    private val sheet: AutocompleteTownBottomSheet,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> sheet.presenter.onClearPressed()
        }
    }
}
