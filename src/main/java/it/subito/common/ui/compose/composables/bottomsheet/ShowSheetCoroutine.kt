package it.subito.common.ui.compose.composables.bottomsheet

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * hide() suspends until its animation ends, so dismiss runs only after the sheet is off screen.
 */
internal fun showSheetCoroutine(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    sheet: HybridCactusBottomSheet
) {
    coroutineScope.launch {
        // 1. cactus bottomsheet animate the dismiss.
        sheetState.hide()
        // 2. dismiss once the hide animation has finished.
        sheet.dismiss()
    }
}
