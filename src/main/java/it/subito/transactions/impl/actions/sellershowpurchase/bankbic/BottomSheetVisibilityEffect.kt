/*
 * Opens or closes a modal bottom sheet based on a Boolean flag, using the given coroutine scope.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankbic

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun BottomSheetVisibilityEffect(
    coroutineScope: CoroutineScope,
    visibility: Boolean,
    bottomSheetState: ModalBottomSheetState
) {
    // Each call launches a new coroutine, because show and hide are suspending calls.
    coroutineScope.launch {
        if (visibility) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
}
