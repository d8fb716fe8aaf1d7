/*
 * The opt-in is needed because SheetState is an experimental Material 3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package it.subito.transactions.impl.actions.buyerreturn.composables.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import app.transactions.domain.ReturnReason

@Composable
internal fun ColumnScope.ReturnReasonsSheetContent(
    onReasonClick: (ReturnReason) -> Unit,
    sheetState: SheetState
) {
    // Passes both arguments unchanged to ItemReturnReasonsBottomSheetContent and adds nothing
    // itself.
    ItemReturnReasonsBottomSheetContent(onReasonClick, sheetState)
}
