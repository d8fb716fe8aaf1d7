/*
 * Lists the user actions the offer view model handles: closing, editing the price and sending the
 * offer.
 */
package it.subito.makeprooffer.impl.ui.offer

import it.subito.mviarchitecture.api.MVISideEffect

sealed interface OfferModelViewIntent : MVISideEffect {

    data object Close : OfferModelViewIntent

    data class PriceChanged(val newPrice: String) : OfferModelViewIntent

    data object SendOffer : OfferModelViewIntent
}
