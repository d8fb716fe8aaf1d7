/*
 * Submits the offer price through the model's repository and turns the outcome into view state and
 * side effects. Loading is switched on before the call and switched off after it whatever the
 * result. Success emits a navigate-back effect and a conflict error emits a navigate-to-conflict
 * effect. A network error or any other failure instead shows a snackbar of the matching type.
 * Every update copies the model's current view state, so the other fields carry over.
 */
package it.subito.transactions.impl.actions.selleroffer.offer

import app.core.Either
import it.subito.transactions.impl.payment.domain.ItemPrice
import it.subito.transactions.api.common.exceptions.TransactionException
import kotlinx.coroutines.CoroutineScope

internal class SubmitSuspendLambda(val model: SellerOfferModelImpl, val itemPrice: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.updateViewState(model.viewState.copy(loading = true))
        val result = model.offerRepository.submitReview(model.kind, model.name, ItemPrice(this.itemPrice))
        when (result) {
            is Either.Right -> {
                model.updateViewState(model.viewState.copy(loading = false))
                model.emitSideEffect(SellerOfferEffect.SellerOfferNavigateBack.instance)
            }
            is Either.Left -> {
                val error = result.value
                model.updateViewState(model.viewState.copy(loading = false))
                // Conflict is matched by type, so any Conflict instance counts, while NetworkError
                // is compared by equality as a single value; the snackbar update comes after the
                // loading reset, so both changes stay in the state.
                if (error is TransactionException.Conflict) {
                    model.emitSideEffect(SellerOfferEffect.SellerOfferNavigateToConflict.instance)
                } else if (error == TransactionException.NetworkError) {
                    model.updateViewState(
                        model.viewState.copy(
                            snackbarState = SnackbarState(
                                model.resourcesProvider.getString(2132018978),
                                SnackbarState.SnackbarType.NetworkErrorType
                            )
                        )
                    )
                } else {
                    model.updateViewState(
                        model.viewState.copy(
                            snackbarState = SnackbarState(
                                model.resourcesProvider.getString(2132018291),
                                SnackbarState.SnackbarType.ErrorType
                            )
                        )
                    )
                }
            }
        }
    }
}
