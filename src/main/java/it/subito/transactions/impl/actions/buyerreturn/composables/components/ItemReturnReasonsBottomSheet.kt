/*
 * Shows a modal bottom sheet in which the buyer picks a reason for returning an item. The public
 * composable owns the ModalBottomSheet and passes its dismiss callback and sheet state down. The
 * private content composable draws a centred title above a lazy list whose items come from
 * ReturnReasonsLazyColumnBlock. That builder gets the same sheet state, a coroutine scope, the
 * click callback and a remembered nullable selection.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.Dimensions
import app.ui.theme.CactusThemeValues
import app.transactions.domain.ReturnReason
import it.subito.transactions.impl.R
import kotlinx.coroutines.CoroutineScope

/**
 * By default the sheet skips the half-expanded state and opens fully. A caller that passes its own
 * SheetState must set skipPartiallyExpanded itself to keep this behaviour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItemReturnReasonsBottomSheet(
    onDismissRequest: () -> Unit,
    onItemReturnReasonOptionClick: (reason: ReturnReason) -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
) {
    // The theme colours are read once here and used for the sheet container.
    val colors = CactusThemeValues.colors

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = colors.surface,
        content = {
            ItemReturnReasonsBottomSheetContent(
                onReasonClick = onItemReturnReasonOptionClick,
                sheetState = sheetState
            )
        }
    )
}

/**
 * The default coroutine scope comes from rememberCoroutineScope, so it is cancelled when this
 * content leaves the composition. Any work launched in it, such as animating sheetState, stops
 * with the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ItemReturnReasonsBottomSheetContent(
    onReasonClick: (reason: ReturnReason) -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
) {
    Column(
        modifier = modifier
            .background(
                color = CactusThemeValues.colors.surface,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimensions.spacingMd),
            text = stringResource(R.string.return_reason_bottom_sheet_title),
            color = CactusThemeValues.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = CactusThemeValues.typography.h6
        )

        // The selection starts as null. It uses remember rather than rememberSaveable, so it
        // survives recomposition but is lost when the sheet content leaves the composition or the
        // configuration changes.
        val selectedReason = remember { mutableStateOf<ReturnReason?>(null) }

        // Options appear in ReturnReason declaration order, the chosen one marked until the sheet closes.
        LazyColumn(content = ReturnReasonsLazyColumnBlock(coroutineScope, sheetState, onReasonClick, selectedReason))
    }
}
