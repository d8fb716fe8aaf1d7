/*
 * Renders the city search results as a scrollable list of selectable rows, or a single "city not
 * found" row when there are no results. The caller owns both the list and the scroll state, and
 * this composable never changes selection itself. A row click only reports the item and the
 * selection state it should move to, so the caller must supply an updated list for the row to
 * change.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete.composable

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
fun <T : CitySelectionItem> AutocompletePostCodeLazyColumn(
    selectionItems: List<T>,
    onItemClick: (item: T, selected: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState
) {
    when {
        // Any non-empty list takes this branch; an empty list falls through to the not-found row,
        // which has no test tag on a list and no scroll state.
        selectionItems.isNotEmpty() -> {
            LazyColumn(
                modifier = modifier.testTag("listTag"),
                state = state,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                items(
                    count = selectionItems.size,
                    key = { index -> selectionItems[index] }
                ) {
                    val item = selectionItems[it]
                    CityItemRow(
                        town = item.item.town,
                        province = item.item.province,
                        onClick = {
                            onItemClick(item, !item.selected)
                        },
                        selected = item.selected
                    )
                }
            }
        }

        else -> CityNotFoundItemRow(Modifier.testTag("noCityFoundTestTag"))
    }
}
