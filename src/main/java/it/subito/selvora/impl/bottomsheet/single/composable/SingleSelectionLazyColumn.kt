/*
 * Draws selection rows in a LazyColumn driven by the caller's LazyListState, choosing a composable
 * by each row's type. Selectable rows report their id through onItemClick, and header rows show a
 * fixed label.
 */
package it.subito.selvora.impl.bottomsheet.single.composable

import ads.labels.AnySelectionItem
import ads.labels.HeaderSelectionItem
import ads.labels.RowItem
import ads.labels.FilterSelectionItem
import app.compose2.HeaderChoiceItem
import app.ui.theme.LocalColors
import it.subito.selvora.impl.R
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

@Composable
internal fun SingleSelectionLazyColumn(
    items: List<RowItem>,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState,
) {
    LazyColumn(
        modifier = modifier.testTag("listLayout"),
        horizontalAlignment = Alignment.CenterHorizontally,
        state = listState,
    ) {
        // Rows are matched by type. Header ids "top" and "all" map to string resources and any
        // other id gives an empty label. An AnySelectionItem draws nothing itself but still gets
        // the divider below.
        items(items) { item ->
            when (item) {
                is FilterSelectionItem -> FilterSelectionSingleChoiceItem(
                    text = item.label2,
                    selected = item.isSelected(),
                    onClick = { onItemClick(item.id) },
                )

                is HeaderSelectionItem -> HeaderChoiceItem(
                    label = when (item.id) {
                        "top" -> stringResource(R.string.top)
                        "all" -> stringResource(R.string.all)
                        else -> ""
                    }
                )

                is AnySelectionItem -> Unit
            }

            // The divider sits outside the when, so one follows every row, including headers and
            // the last row.
            HorizontalDivider(
                color = LocalColors.current.divider,
            )
        }
    }
}
