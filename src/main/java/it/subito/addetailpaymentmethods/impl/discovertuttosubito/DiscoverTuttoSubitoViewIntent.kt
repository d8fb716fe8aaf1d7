/*
 * Intents of the discover view; a tap on the link is the only one.
 */
package it.subito.addetailpaymentmethods.impl.discovertuttosubito

import app.mvi.ViewIntent

sealed class DiscoverTuttoSubitoViewIntent : ViewIntent {
    object DiscoverTuttoSubitoClick : DiscoverTuttoSubitoViewIntent()
}
