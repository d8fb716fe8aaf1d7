/*
 * Draws a flag filter row on top of the shared selection row, with the item's label, sub-label and
 * description.
 */
package it.subito.selvora.impl.filtersactivity.composable

import ads.labels.FilterOptionFiltersRowItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
internal fun FlagSelectionItem(
    item: FilterOptionFiltersRowItem,
    onItemClick: (FilterOptionFiltersRowItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Binds the item so the shared row can take a no-argument click callback.
    val onClick = { onItemClick(item) }

    BaseSelectionItem(
        label = item.label,
        subLabel = item.subLabel,
        onClick = onClick,
        modifier = modifier,
        description = item.description
    ) {
        // The content gets the same onItemClick, so the whole row and its inner control both
        // report this item.
        FlagSelectionItemContent(item, onItemClick).invoke(currentComposer, 0)
    }
}
