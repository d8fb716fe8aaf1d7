/*
 * Lays out a shipping filter option as a column: the animated expand-search row on top, then the
 * base selection item for the option. Tapping the item reports that same item through onItemClick,
 * while the expand row only calls onExpandClick. The caller owns the expanded flag and passes it
 * in on each recomposition.
 */
@file:JvmName("ShippingSelectionItemKt")

package it.subito.selvora.impl.filtersactivity.composable

import ads.labels.FilterOptionFiltersRowItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ShippingSelectionItem(
    item: FilterOptionFiltersRowItem,
    expanded: Boolean,
    onItemClick: (FilterOptionFiltersRowItem) -> Unit,
    onExpandClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AnimatedExpandSearchRow(
            onClick = onExpandClick,
            expanded = expanded
        )
        // The caller's modifier is applied to this item rather than to the Column, so it does not
        // affect the expand row above it.
        BaseSelectionItem(
            label = item.label,
            subLabel = item.subLabel,
            onClick = { onItemClick(item) },
            modifier = modifier,
            content = { ShippingSelectionItemContent(item, onItemClick).invoke(currentComposer, 0) }
        )
    }
}
