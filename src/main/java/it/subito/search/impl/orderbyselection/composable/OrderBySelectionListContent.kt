/*
 * Builds the body of a lazy list as a LazyListScope lambda that a lazy column can run as its
 * content; nothing is emitted until then.
 */
package it.subito.search.impl.orderbyselection.composable

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.CactusThemeValues
import app.ordering.OrderByItem

// One row with a divider per item, followed by the link row
fun OrderBySelectionListContent(
    items: List<OrderByItem>,
    linkClick: () -> Unit,
    onItemClick: (String) -> Unit
): LazyListScope.() -> Unit {
    return {
        // No keys are given, so rows are identified by position. A reordered list recomposes rows
        // by index.
        items(items) { item ->
            OrderBySelectionItemRow(
                titleRes = item.label,
                selected = item.isSelected,
                onClick = { onItemClick(item.orderBy.key) }
            )
            // The last item also gets a divider, which separates it from the link row.
            HorizontalDivider(color = CactusThemeValues.colors.dividerColor)
        }
        // The link row is added even when items is empty, so an empty list still shows it.
        item {
            RelevanceAwarenessRow(
                modifier = Modifier.testTag("linkTag"),
                onClick = linkClick
            )
        }
    }
}
