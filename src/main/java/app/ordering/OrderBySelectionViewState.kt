/*
 * Order-by picker state: its sort options, an empty list by default.
 */
package app.ordering

import androidx.compose.runtime.Stable
import app.mvi.ViewState2

@Stable
data class OrderBySelectionViewState(
    val sortOrders: List<OrderByItem> = emptyList(),
) : ViewState2
