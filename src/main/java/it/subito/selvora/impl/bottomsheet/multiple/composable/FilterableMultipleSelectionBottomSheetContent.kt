/*
 * Builds a multiple-selection sheet as a Scaffold with a done Footer as its bottom bar, driven by
 * enabled and onApplyClick. The body lists selectionItems through MultipleSelectionLazyColumn with
 * the caller's scroll state, or shows NoItemsFoundRow when the list is empty.
 */
package it.subito.selvora.impl.bottomsheet.multiple.composable

import ads.labels.RowItem
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose2.Footer
import app.compose2.NoItemsFoundRow
import it.subito.selvora.impl.R
import app.ui.theme.CactusThemeValues

@Composable
fun FilterableMultipleSelectionBottomSheetContent(
    selectionItems: List<RowItem>,
    enabled: Boolean,
    onApplyClick: () -> Unit,
    onItemClick: (RowItem) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState,
) {
    Scaffold(
        modifier = modifier,
        bottomBar = { Footer(stringResource(R.string.multiple_choice_filter_done_title), enabled, false, onApplyClick) },
        backgroundColor = CactusThemeValues.colors.background,
        content = { contentPadding ->
            if (selectionItems.isNotEmpty()) {
                // The Scaffold's contentPadding is applied here so the last rows stay clear of the
                // bottom bar.
                MultipleSelectionLazyColumn(
                    selectionItems,
                    onItemClick,
                    Modifier.padding(contentPadding),
                    listState
                )
            } else {
                NoItemsFoundRow(Modifier)
            }
        }
    )
}
