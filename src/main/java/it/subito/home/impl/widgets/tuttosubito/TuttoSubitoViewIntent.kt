/*
 * Click intents for the widget's three buttons; each carries the landing URL the model sends back
 * as an open-URL event.
 */
package it.subito.home.impl.widgets.tuttosubito

import app.mvi.ViewIntent

sealed class TuttoSubitoViewIntent : ViewIntent {
    data class OnDiscoverClicked(val landingUrl: String) : TuttoSubitoViewIntent()
    data class OnPayDiscoverClicked(val landingUrl: String) : TuttoSubitoViewIntent()
    data class OnSellDiscoverClicked(val landingUrl: String) : TuttoSubitoViewIntent()
}
