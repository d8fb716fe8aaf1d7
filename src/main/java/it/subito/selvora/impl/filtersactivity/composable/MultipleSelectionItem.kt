/*
 * Draws a multiple-choice filter row with the shared selection row. Tapping the row reports the
 * item through onItemClick, while the inner content receives only onResetClick.
 */
package it.subito.selvora.impl.filtersactivity.composable

import ads.labels.FilterOptionFiltersRowItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
internal fun MultipleSelectionItem(
    item: FilterOptionFiltersRowItem,
    onItemClick: (FilterOptionFiltersRowItem) -> Unit,
    onResetClick: (FilterOptionFiltersRowItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val onClick = { onItemClick(item) }

    BaseSelectionItem(
        label = item.label,
        subLabel = item.subLabel,
        onClick = onClick,
        modifier = modifier,
        description = item.description,
        showBadge = item.isNew
    ) {
        MultipleSelectionItemContent(item, onResetClick).invoke(currentComposer, 0)
    }
}
