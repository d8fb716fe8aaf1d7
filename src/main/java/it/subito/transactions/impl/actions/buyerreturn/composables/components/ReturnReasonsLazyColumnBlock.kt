@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package it.subito.transactions.impl.actions.buyerreturn.composables.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.buyerreturn.toStringResource
import app.transactions.domain.ReturnReason
import app.ui.controls.CactusRadioButtonRowText
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Lists every return reason as a selectable row followed by a divider. */
internal class ReturnReasonsLazyColumnBlock(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onItemReturnReasonOptionClick: (ReturnReason) -> Unit,
    private val selected: MutableState<ReturnReason?>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Every ReturnReason entry becomes a row, in declaration order, so a new enum entry adds a
        // row.
        val items = ReturnReason.entries
        // With a null key, rows are identified by their index, which stays stable because the
        // entries order is fixed.
        scope.items(
            count = items.size,
            key = null,
            contentType = ItemContentTypeMapper(NoContentTypeLambda, items),
            itemContent = { index ->
                val item = items[index]
                val string = item.toStringResource()
                val transactionReason =
                    remember(coroutineScope, item, sheetState, onItemReturnReasonOptionClick) {
                        // This is rebuilt only when the scope, item, sheet state or callback
                        // changes. The `selected` state object is captured when it is first built.
                        // The reason is marked and the sheet hidden; the reason is reported once that is done.
                        {
                            coroutineScope.launch { SelectReasonAndHideSheet(item, sheetState, selected) }
                                .invokeOnCompletion { onItemReturnReasonOptionClick(item) }
                            Unit
                        }
                    }
                CactusRadioButtonRowText(
                    label = string,
                    onClick = transactionReason,
                    selected = selected.value == item,
                    modifier =
                        Modifier.padding(
                            horizontal = Dimensions.spacingMd,
                            vertical = Dimensions.spacingLg
                        )
                )
                HorizontalDivider(color = CactusThemeValues.colors.divider)
            }
        )
    }
}
