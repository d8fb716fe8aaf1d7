package it.subito.selvora.impl.bottomsheet.multiple.composable

import ads.labels.RowItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose2.FilterSelectionBottomSheetFooter
import app.ui.dimens.FilterDimensions
import it.subito.selvora.impl.R

/**
 * Unlike the Scaffold variant, the footer here overlays the list inside a Box.
 */
@Composable
fun MultipleSelectionBottomSheetContent(
    selectionItems: List<RowItem>,
    enabled: Boolean,
    checked: Boolean,
    onApplyClick: () -> Unit,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The bottom padding reserves space under the list, so the overlaid footer does not cover
        // the last rows.
        MultipleSelectionLazyColumn(
            selectionItems,
            onItemClick,
            Modifier.padding(bottom = FilterDimensions.buttonPadding),
            listState
        )
        // Declared after the list so it draws on top, pinned to the Box's bottom edge.
        FilterSelectionBottomSheetFooter(
            text = stringResource(R.string.apply),
            enabled = enabled,
            checked = checked,
            onClick = onApplyClick,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
