/*
 * After a half-second delay, builds a price-change tracking event from the model's message and
 * button label plus two price figures, tags it with the transaction kind and sends it to the
 * model's tracker.
 */
package it.subito.transactions.impl.actions.selleroffer.offer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.transactions.mapping.tagTransactionType

internal class TrackPriceChangedSuspendLambda(
    private val model: SellerOfferModelImpl,
    private val price: Int,
    private val basePrice: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        val track = model.tracker
        // Price in whole units and its share of the base price in percent, both truncated
        val event = OfferTrackingEvent.PriceChange(
            model.message,
            model.buttonLabel,
            (price / 100).toString(),
            (price * 100.0 / basePrice).toInt().toString()
        )
        event.tagTransactionType(model.kind)
        track.track(event)
    }
}
