/*
 * Lists the navigation effects the widget model emits: open a listing for a search, or open
 * category selection with a config for a vertical.
 */
package it.subito.home.impl.widgets.verticals

import app.mvi.MviEffect
import search3.AdSearch
import it.subito.categoryselection.api.CategoriesConfig
import it.subito.vertical.api.Vertical

sealed class VerticalsWidgetSideEffect : MviEffect {
    data class OpenListing(val search: AdSearch) : VerticalsWidgetSideEffect()
    data class OpenCategorySelection(
        val categoriesConfig: CategoriesConfig,
        val vertical: Vertical,
    ) :
        VerticalsWidgetSideEffect()
}
