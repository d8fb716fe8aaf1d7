/*
 * Shows a sort-order picker in a bottom sheet. A header with a fixed title resource sits above a
 * lazy column of order-by items. The item and link callbacks, and the list state, go to the column
 * unchanged, so the string that reaches onItemClick is whatever that column reports.
 */
package it.subito.search.impl.orderbyselection.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetHeader
import it.subito.search.impl.R
import app.ordering.OrderByItem
import app.ui.theme.Dimensions.spacingMd

/**
 * The default list state is remembered here, so scroll position survives recomposition; callers
 * pass their own state to read or drive scrolling.
 */
@Composable
fun OrderBySelectionBottomSheet(
    selectionItems: List<OrderByItem>,
    onItemClick: (orderByValue: String) -> Unit,
    onLinkClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    BottomSheetContainer(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BottomSheetHeader(
            titleRes = R.string.res_0x7f140a78,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacingMd),
            vertical = Arrangement.spacedBy(spacingMd)
        )

        // Only the container gets the caller's modifier; the column gets a fresh one.
        OrderBySelectionLazyColumn(
            selectionItems = selectionItems,
            onItemClick = onItemClick,
            onLinkClick = onLinkClick,
            modifier = Modifier,
            listState = state
        )
    }
}
