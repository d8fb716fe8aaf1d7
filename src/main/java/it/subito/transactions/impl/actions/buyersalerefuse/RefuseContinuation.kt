/*
 * Runs the refuse request on the model. It sets the view state flag to true, calls
 * offerRepository.acceptOffer with kind and name, and posts Close on success.
 */
package it.subito.transactions.impl.actions.buyersalerefuse

import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.R

internal suspend fun BuyerSaleRefuseModelImpl.refuse() {
    updateViewState(BuyerSaleRefuseViewState(true))

    offerRepository.acceptOffer(kind, name).fold(
        ifLeft = {
            updateViewState(BuyerSaleRefuseViewState(false))

            val message = if (it == TransactionException.NetworkError) {
                // On failure, NetworkError selects the connection message and every other failure
                // selects the refuse error message.
                resourcesProvider.getString(R.string.transaction_error_connection)
            } else {
                resourcesProvider.getString(R.string.transaction_error_refuse)
            }

            postSideEffect(BuyerSaleRefuseEffect.ShowErrorBottomSheet(message))
        },
        ifRight = {
            postSideEffect(BuyerSaleRefuseEffect.Close)
        }
    )
}
