/*
 * Draws a range filter row with the shared selection row, without a description or badge.
 */
package it.subito.selvora.impl.filtersactivity.composable

import ads.labels.FilterOptionFiltersRowItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
internal fun RangeSelectionItem(
    item: FilterOptionFiltersRowItem,
    onItemClick: (FilterOptionFiltersRowItem) -> Unit,
    onResetClick: (FilterOptionFiltersRowItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // A tap anywhere on the row reports the item through onItemClick.
    val onClick = { onItemClick(item) }

    BaseSelectionItem(
        label = item.label,
        subLabel = item.subLabel,
        onClick = onClick,
        modifier = modifier
    ) {
        // Only the inner content can trigger onResetClick.
        RangeSelectionItemContent(item, onResetClick).invoke(currentComposer, 0)
    }
}
