/*
 * Renders a single-choice filter option through the base selection item, passing on its label,
 * sub-label, description and new flag. A tap on the row reports the item through onItemClick, and
 * the content slot receives onResetClick so it can report a reset of that same item.
 */
@file:JvmName("SingleSelectionItemKt")

package it.subito.selvora.impl.filtersactivity.composable

import ads.labels.FilterOptionFiltersRowItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun SingleSelectionItem(
    item: FilterOptionFiltersRowItem,
    onItemClick: (FilterOptionFiltersRowItem) -> Unit,
    onResetClick: (FilterOptionFiltersRowItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    BaseSelectionItem(
        label = item.label,
        subLabel = item.subLabel,
        onClick = { onItemClick(item) },
        modifier = modifier,
        showBadge = item.isNew,
        description = item.description,
        content = { SingleSelectionItemContent(item, onResetClick).invoke(currentComposer, 0) }
    )
}
