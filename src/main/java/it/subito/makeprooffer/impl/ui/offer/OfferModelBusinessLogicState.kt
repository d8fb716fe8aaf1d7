/*
 * Holds the offer screen's raw input and send status; prices stay unparsed strings until the view
 * state is derived.
 */
package it.subito.makeprooffer.impl.ui.offer

import it.subito.mviarchitecture.api.MVIIntent

data class OfferModelBusinessLogicState(
    val currentOffer: String = "",
    val originalPrice: String = "",
    val showLoader: Boolean = false,
    val sendReplyError: OfferError? = null,
    val keyboardUsed: Boolean = false,
) : MVIIntent
