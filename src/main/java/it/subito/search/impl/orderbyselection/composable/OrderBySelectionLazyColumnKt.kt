/*
 * Renders the sort-order choices as a horizontally centred lazy list tagged "listTag"; a
 * caller-supplied scroll state is used if given, otherwise one is remembered.
 */
@file:JvmName("OrderBySelectionLazyColumnKt")

package it.subito.search.impl.orderbyselection.composable

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ordering.OrderByItem

@Composable
fun OrderBySelectionLazyColumn(
    selectionItems: List<OrderByItem>,
    onItemClick: (String) -> Unit,
    onLinkClick: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState()
) {

    LazyColumn(
        modifier = modifier.testTag("listTag"),
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The call returns a list-scope builder that is then invoked with this LazyColumn scope as
        // receiver; each item click forwards its String key to onItemClick.
        OrderBySelectionListContent(selectionItems, onLinkClick) { onItemClick(it) }(this)
    }

}
