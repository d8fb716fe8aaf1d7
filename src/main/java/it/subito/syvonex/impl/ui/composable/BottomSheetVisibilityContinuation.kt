/*
 * Suspends while the sheet animates to shown when visibility is true, and otherwise to hidden.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.material.ModalBottomSheetState

internal suspend fun BottomSheetVisibilityContinuation(
    visibility: Boolean,
    bottomSheetState: ModalBottomSheetState,
) {
    if (visibility) bottomSheetState.show()
    else bottomSheetState.hide()
}
