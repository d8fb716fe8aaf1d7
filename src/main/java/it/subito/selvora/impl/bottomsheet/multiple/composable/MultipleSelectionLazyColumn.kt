/*
 * Draws the selection rows as a lazy column, choosing a composable for each row by its type and
 * putting a divider under each one. Header rows get a label from their id. Filter rows become
 * checkable items that report taps to onItemClick. Any-selection rows draw nothing. Scroll
 * position lives in the state passed in by the caller.
 */
package it.subito.selvora.impl.bottomsheet.multiple.composable

import ads.labels.AnySelectionItem
import ads.labels.FilterSelectionItem
import ads.labels.HeaderSelectionItem
import ads.labels.RowItem
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.compose2.HeaderChoiceItem
import app.ui.theme.localColors

@Suppress("LongMethod")
@Composable
internal fun MultipleSelectionLazyColumn(
    selectionItems: List<RowItem>,
    onItemClick: (RowItem) -> Unit,
    modifier: Modifier,
    state: LazyListState,
) {
    LazyColumn(
        modifier = modifier.testTag("listLayout"),
        state = state,
        horizontalAlignment = Alignment.CenterHorizontally,
    )
    {
        // Rows are addressed by index with no key. If the list is reordered, remembered row state
        // stays tied to positions rather than to items.
        items(
            count = selectionItems.size,
        ) { itemIndex ->
            when (val selection = selectionItems[itemIndex]) {
                is HeaderSelectionItem -> {
                    // Only the ids "all" and "top" map to a string resource. Any other id gives an
                    // empty label, yet HeaderChoiceItem is still drawn.
                    when (selection.id) {
                        "all" -> stringResource(id = R.string.bottomsheet_all_items_id)
                        "top" -> stringResource(id = R.string.bottomsheet_top_of_list_items_id)
                        else -> ""
                    }.also {
                        HeaderChoiceItem(
                            label = it,
                        )
                    }
                }

                is FilterSelectionItem -> {
                    // Checked state is read from the item on each composition. It therefore
                    // changes only when the caller supplies items whose isSelected() result
                    // differs.
                    FilterSelectionMultipleChoiceItem(
                        text = selection.label2,
                        description = selection.description,
                        onClick = { onItemClick(selection) },
                        checked = selection.isSelected(),
                    )
                }

                is AnySelectionItem -> {
                }
            }
            // This call sits outside the when, so every row gets a divider. That includes
            // AnySelectionItem rows, which draw nothing, and the last row.
            HorizontalDivider(
                color = localColors.current.divider
            )
        }
    }
}
