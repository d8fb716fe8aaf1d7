/*
 * Stacks the selectable list and an apply Footer in one Box, with the footer aligned to the bottom
 * edge and drawn over the list rather than in a separate slot. The footer is visible only while
 * checked is true and clickable per enabled. Both flags, like the item selection handled by
 * onItemClick, come from the caller.
 */
package it.subito.selvora.impl.bottomsheet.multiple.composable

import androidx.compose.ui.unit.Dp
import ads.labels.RowItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.currentComposer
import app.compose2.Footer
import app.ui.dimens.FilterDimensions
import it.subito.selvora.impl.R

@Composable
fun MultipleSelectionBottomSheetContent(
    selectionItems: List<RowItem>,
    enabled: Boolean,
    checked: Boolean,
    onApplyClick: () -> Unit,
    onItemClick: (RowItem) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The bottom padding from FilterDimensions.getButtonPadding, wrapped in Dp, keeps the last
        // rows scrollable above the overlaid footer. It is applied even while the footer is
        // hidden.
        MultipleSelectionLazyColumn(
            selectionItems,
            onItemClick,
            Modifier.padding(bottom = Dp(FilterDimensions.getButtonPadding(currentComposer))),
            listState
        )
        Footer(
            text = stringResource(R.string.apply),
            enabled = enabled,
            visible = checked,
            onClick = onApplyClick,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
