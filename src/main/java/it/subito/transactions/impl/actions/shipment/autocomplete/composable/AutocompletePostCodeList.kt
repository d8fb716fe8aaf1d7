/*
 * Draws the zip code rows in a lazy column, each followed by a divider, and forwards row taps as
 * town and province.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete.composable

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.subito.transactions.impl.actions.shipment.autocomplete.SelectableZipCode
import app.ui.theme.ThemeProvider

@Composable
internal fun AutocompletePostCodeList(
    selectionItems: List<SelectableZipCode>,
    onItemClick: (String, String) -> Unit,
    modifier: Modifier?,
    state: LazyListState,
) {
    // A null modifier falls back to the empty Modifier; the caller-owned state keeps the scroll
    // position outside this function.
    LazyColumn(
        modifier = modifier ?: Modifier,
        state = state,
    ) {
        // Each click lambda captures its own row, reporting the town first, then the province.
        items(selectionItems) { item ->
            CityItemRow(
                town = item.town,
                province = item.province,
                onClick = { onItemClick(item.town, item.province) },
                selected = item.isSelected,
            )
            HorizontalDivider(
                color = ThemeProvider.localColors.current.dividerColor,
            )
        }
    }
}
