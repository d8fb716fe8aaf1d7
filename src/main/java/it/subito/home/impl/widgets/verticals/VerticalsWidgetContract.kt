/*
 * Groups the view intents the verticals widget sends: a tap on one vertical, and a category
 * already chosen as an ad search.
 */
package it.subito.home.impl.widgets.verticals

import app.mvi.ViewIntent
import it.subito.vertical.api.Vertical
import search3.AdSearch

class VerticalsWidgetContract {

    sealed class VerticalsWidgetViewIntent : ViewIntent {
        data class VerticalClick(val vertical: Vertical) : VerticalsWidgetViewIntent()
        data class CategorySelected(val adSearch: AdSearch) : VerticalsWidgetViewIntent()
    }
}
