/*
 * Lays out a filterable single-choice sheet body inside a Scaffold: the rows go into
 * SingleSelectionLazyColumn, taps report the item string through onItemClick, and an apply footer
 * sits in the bottom bar.
 */
package it.subito.selvora.impl.bottomsheet.single.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ads.labels.RowItem
import app.compose2.Footer
import app.compose2.NoItemsFoundRow
import app.ui.theme.LocalColors
import it.subito.selvora.impl.R

@Composable
internal fun FilterableSingleSelectionBottomSheetContent(
    selectionItems: List<RowItem>,
    selected: Boolean,
    onApplyClick: () -> Unit,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState,
) {
    // The Footer's enabled state mirrors selected, so apply can only be pressed once the caller
    // reports a selection; visible is passed as false here.
    Scaffold(
        modifier = modifier,
        backgroundColor = LocalColors.current.background,
        bottomBar = {
            Footer(
                text = stringResource(R.string.ff_ls_button_apply_action),
                enabled = selected,
                visible = false,
                onClick = onApplyClick,
            )
        },
    ) { contentPadding: PaddingValues ->
        if (selectionItems.isNotEmpty()) {
            // The Scaffold's contentPadding keeps the list clear of the bottom bar area.
            SingleSelectionLazyColumn(
                items = selectionItems,
                onItemClick = onItemClick,
                modifier = Modifier.padding(contentPadding),
                listState = listState,
            )
        } else {
            // An empty selectionItems list shows the no-items row in place of the column.
            NoItemsFoundRow(Modifier)
        }
    }
}
