/*
 * Serves as a sheet state-change callback: returning isCancelable allows or vetoes the transition,
 * and a cancelable sheet reaching Hidden launches dismiss on the given scope.
 */
package it.subito.common.ui.compose.composables.bottomsheet

import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetStateChangeListener(
    val sheet: HybridCactusBottomSheet,
    val coroutineScope: CoroutineScope
) : Function1<ModalBottomSheetValue, Boolean> {

    override fun invoke(it: ModalBottomSheetValue): Boolean {
        with(sheet) {
            // Other target values are only allowed or vetoed and never trigger dismissal.
            if (isCancelable && it == ModalBottomSheetValue.Hidden) {
                coroutineScope.launch {
                    sheet.dismiss()
                }
            }

            return isCancelable
        }
    }

}
