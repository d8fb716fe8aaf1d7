/*
 * One-shot effects from the order-by model: a chosen sort value to return, or opening a fixed help
 * page.
 */
package it.subito.search.impl.orderbyselection

import app.mvi.MviEffect

sealed class OrderBySelectionEffect : MviEffect {
    class OrderBySelected(
        val orderByValue: String
    ) : OrderBySelectionEffect()

    class OpenHelpPage : OrderBySelectionEffect() {
        val url = "https://help.example/hc/it/articles/search-tips"
    }
}
