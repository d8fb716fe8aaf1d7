/*
 * Loads offer payment data and the transaction together, then fills the view state with title,
 * body, prices and buyer address, or switches to the error state when the zipped result is a Left.
 * For the seller-confirm-availability action the screen is not set to content here, and a
 * user-and-wallet retrieval is launched instead; otherwise content is shown at once.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import androidx.lifecycle.viewModelScope
import app.mvi.viewState
import it.subito.arrow.utils.asyncZip
import it.subito.transactions.api.IntegrationAction
import kotlinx.coroutines.launch

internal suspend fun SellerKYCStepOneModelImpl.loadData() {
    val result = asyncZip(
        { loadOfferPayment() },
        { loadTransaction() }
    )
    // On Right the pair is destructured, and a null from buildTitle keeps the title already in the
    // view state.
    result.fold(
        ifLeft = {
            updateViewState(
                viewState.copy(uiState = SellerKYCStepOneUiState.Error)
            )
        },
        ifRight = { (paymentData, transaction) ->
            val retailType = transaction.retailType

            updateViewState(
                viewState.copy(
                    titleText = buildTitle(
                        integrationScope,
                        retailType
                    ) ?: viewState.titleText,
                    bodyText = buildDescription(
                        integrationScope,
                        retailType
                    ),
                    originalPrice = transaction.adInfo.price,
                    prices = paymentData,
                    buyerAddress = transaction.shippingInfo?.destination
                )
            )

            if (integrationAction == IntegrationAction.SELLER_CONFIRM_AVAILABILITY) {
                // Launched in viewModelScope rather than awaited, so loadData returns before the
                // user and wallet are fetched.
                viewModelScope.launch {
                    retrieveUserAndWalletCoroutine(this@loadData)
                }
            } else {
                updateViewState(
                    viewState.copy(
                        uiState = SellerKYCStepOneUiState.Content
                    )
                )
            }
        }
    )
}
