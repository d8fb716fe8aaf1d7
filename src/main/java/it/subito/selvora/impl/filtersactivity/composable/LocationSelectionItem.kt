/*
 * Draws the location filter row with the shared selection row, showing label and sub-label but no
 * description.
 */
package it.subito.selvora.impl.filtersactivity.composable

import ads.labels.LocationOptionFiltersRowItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
internal fun LocationSelectionItem(
    item: LocationOptionFiltersRowItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // onClick is passed through unchanged, and the inner content is fixed, so it does not depend
    // on the item.
    BaseSelectionItem(
        label = item.label,
        subLabel = item.subLabel,
        onClick = onClick,
        modifier = modifier,
        content = { LocationSelectionItemComposables.content.invoke(currentComposer, 0) }
    )
}
