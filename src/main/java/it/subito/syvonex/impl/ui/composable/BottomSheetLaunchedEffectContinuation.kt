/*
 * Launches a coroutine in the given scope that moves the bottom sheet to its shown or hidden
 * state.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun BottomSheetLaunchedEffectContinuation(
    coroutineScope: CoroutineScope,
    visibility: Boolean,
    bottomSheetState: ModalBottomSheetState,
) {
    // The call returns at once while the show or hide animation runs in the scope.
    coroutineScope.launch {
        BottomSheetVisibilityContinuation(visibility, bottomSheetState)
    }
}
