package it.subito.home.impl.widgets.lastsearch

import it.subito.common.ui.widget.WidgetLambdaDispatcher
import app.mvi.MviEffect

/**
 * One-shot effects; each carries the object the view executes.
 */
sealed class LastSearchAction : MviEffect {
    data class OpenAdDetail(val execute: LastSearchContextMapper) : LastSearchAction()
    data class OpenListing(val execute: WidgetLambdaDispatcher) : LastSearchAction()
}
