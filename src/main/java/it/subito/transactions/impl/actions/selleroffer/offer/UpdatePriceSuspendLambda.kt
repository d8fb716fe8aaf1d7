/*
 * Restarts the model's range job with the entered value and the base price; a null value skips the
 * restart entirely.
 */
package it.subito.transactions.impl.actions.selleroffer.offer

import kotlinx.coroutines.CoroutineScope

internal class UpdatePriceSuspendLambda(
    private val value: Int?,
    private val model: SellerOfferModelImpl,
    private val basePrice: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (value != null) {
            model.restartRangeJob(value, basePrice)
        }
    }
}
