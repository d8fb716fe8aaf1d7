/*
 * User actions from the order-by sheet: picking an item by its sort value, or tapping the help
 * link.
 */
package it.subito.search.impl.orderbyselection

import app.mvi.ViewIntent

sealed class OrderBySelectionViewIntent : ViewIntent {
    class ItemClick(
        val orderByValue: String,
    ) : OrderBySelectionViewIntent()

    object LinkClick : OrderBySelectionViewIntent()
}
