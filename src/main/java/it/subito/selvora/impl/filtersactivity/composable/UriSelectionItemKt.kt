/*
 * Renders a URI-based filter option through the base selection item, showing its label and
 * sub-label.
 */
@file:JvmName("UriSelectionItemKt")

package it.subito.selvora.impl.filtersactivity.composable

import ads.labels.UriOptionFiltersRowItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun UriSelectionItem(
    item: UriOptionFiltersRowItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unlike the other selection items, onClick is not given the item, and the content slot comes
    // from UriSelectionItemComposables without the item being passed to it.
    BaseSelectionItem(
        label = item.label,
        subLabel = item.subLabel,
        onClick = onClick,
        modifier = modifier,
        content = { UriSelectionItemComposables.content.invoke(currentComposer, 0) }
    )
}
