/*
 * Loads the transaction for the model's kind and name and stores its ad price as the view state's
 * base price. The fetch runs in the caller's context, while the state write is switched to the
 * model's main dispatcher. A failed load takes no action, so the view state keeps whatever base
 * price it already had.
 */
package it.subito.transactions.impl.actions.selleroffer.offer

import app.core.Either
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class UpdateBasePriceSuspendLambda(private val model: SellerOfferModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val either = model.getTransactionUseCase.process(
            GetTransactionUseCase.Input(model.kind, model.name)
        )
        when (either) {
            is Either.Right -> {
                val bp = either.value.adInfo.price
                // A missing or non-positive base price is treated as absent
                val basePrice = if (bp == null || bp <= 0) null else bp
                withContext(model.coroutineContextProvider.mainDispatcher) {
                    model.updateViewState(model.viewState.copy(basePrice = basePrice))
                }
            }
            is Either.Left -> Unit
        }
    }
}
