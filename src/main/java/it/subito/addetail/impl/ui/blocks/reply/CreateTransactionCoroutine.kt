/*
 * Records click and intent events, then creates a payment for the listing ad and shows either the
 * transaction result with its availability or a generic error.
 */
package it.subito.addetail.impl.ui.blocks.reply

import adlist.stripIdPrefix
import app.contact.ContactMethod
import app.core.Either

internal suspend fun ZalroRenPresenter.createTransaction() {
    houstonTracker.track("Click_CTA_Acquista_or_Fai_una_Proposta_from_ad_detail")

    // Buy sends two intent events with the same payload, MakeOffer sends one, and any other method
    // sends none.
    when (source) {
        ContactMethod.Buy -> {
            houstonTracker.track("PayPal_Intent", mapOf("adURN" to listingAd.currency))
            houstonTracker.track("Payin_Intent", mapOf("adURN" to listingAd.currency))
        }
        ContactMethod.MakeOffer -> houstonTracker.track(
            "Send_Offer_Intent",
            mapOf("adURN" to listingAd.currency)
        )
        else -> {}
    }

    zalroRenTracker.trackReplyClick(listingAd = listingAd, source = source, isAdDetail = isFromStickyCta)

    // The ad id is passed with its prefix stripped, and a null contact method passes a null
    // source.
    val result = transactionRepository.createPayment(
        adId = stripIdPrefix(listingAd.currency),
        source = source?.value,
        sourcePage = "ad"
    )
    when (result) {
        is Either.Right -> view.setVisible(
            transactionResult = result.value,
            isTransactionAvailable = isTransactionAvailableUseCase.execute(listingAd)
        )
        is Either.Left -> view.showGenericError()
    }
}
