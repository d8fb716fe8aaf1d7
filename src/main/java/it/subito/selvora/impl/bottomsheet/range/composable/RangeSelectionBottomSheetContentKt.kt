/*
 * Lays out the loaded state of the range sheet in a Box. Two equal-width scrolling columns, one
 * for the minimum and one for the maximum, sit over a selection area and under an apply footer
 * aligned to the bottom. A tap on an item passes its string to the min or max callback. Each
 * column keeps its scroll position in the LazyListState the caller supplies.
 */
@file:JvmName("RangeSelectionBottomSheetContentKt")

package it.subito.selvora.impl.bottomsheet.range.composable

import ads.labels.RowItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.compose2.Footer
import app.ui.theme.Dimensions
import it.subito.selvora.impl.R

@Composable
internal fun RangeSelectionBottomSheetContent(
    minSelectionItems: List<RowItem>,
    maxSelectionItems: List<RowItem>,
    isClearEnabled: Boolean,
    onApplyClick: () -> Unit,
    onMaxItemClick: (String) -> Unit,
    onMinItemClick: (String) -> Unit,
    modifier: Modifier,
    minState: LazyListState,
    maxState: LazyListState
) {
    // Box draws its children in order, so the selection area lies beneath the columns and the
    // footer is drawn last, over the bottom of the lists.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        SelectionArea(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    top = dimensionResource(R.dimen.filter_selection_bottom_sheet_selection_area_padding)
                )
        )

        Row(
            modifier = Modifier
                .padding(horizontal = Dimensions.spacingMd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both columns take weight 1f, so the row width is split evenly between them.
            RangeSelectionLazyColumn(
                selectionItems = minSelectionItems,
                headerTitle = stringResource(R.string.selvora_general_min_choice),
                onClick = onMinItemClick,
                modifier = Modifier.weight(1f),
                listState = minState
            )
            RangeSelectionLazyColumn(
                selectionItems = maxSelectionItems,
                headerTitle = stringResource(R.string.selvora_general_max_choice),
                onClick = onMaxItemClick,
                modifier = Modifier.weight(1f),
                listState = maxState
            )
        }

        // The footer is always visible. Its enabled state follows isClearEnabled, and a tap calls
        // onApplyClick.
        Footer(
            text = stringResource(R.string.selvora_general_apply_button),
            onClick = onApplyClick,
            enabled = isClearEnabled,
            visible = true,
            modifier = Modifier
                .align(Alignment.BottomCenter)
        )
    }
}
