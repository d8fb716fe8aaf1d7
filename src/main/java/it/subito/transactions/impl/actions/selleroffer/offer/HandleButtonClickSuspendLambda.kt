/*
 * Suspend function object that, once launched in a coroutine scope, waits half a second and then
 * asks the model to submit the offer.
 */
package it.subito.transactions.impl.actions.selleroffer.offer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HandleButtonClickSuspendLambda(private val model: SellerOfferModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Short pause before the offer is submitted
        delay(500L)
        model.submitOffer()
    }
}
