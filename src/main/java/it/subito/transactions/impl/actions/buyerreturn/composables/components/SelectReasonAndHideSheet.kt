/*
 * Marks a return reason as selected, then suspends until the bottom sheet has finished hiding.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package it.subito.transactions.impl.actions.buyerreturn.composables.components

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.transactions.domain.ReturnReason

internal suspend fun SelectReasonAndHideSheet(
    reason: ReturnReason,
    sheetState: SheetState,
    selected: MutableState<ReturnReason?>
) {
    // Set before hiding, so the chosen row already reads as selected while the sheet animates
    // away.
    selected.value = reason
    sheetState.hide()
}
