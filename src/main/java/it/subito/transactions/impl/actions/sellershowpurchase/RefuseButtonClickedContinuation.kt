package it.subito.transactions.impl.actions.sellershowpurchase

import app.core.Either
import app.transactions.mapping.runWhenStarted
import app.transactions.mapping.tagTransactionType
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.R

/**
 * The seller refuses the purchase: the loader shows while the gateway refuses it; on success the flow closes, on an
 * error the loader goes and the error's message shows.
 */
internal suspend fun SellerShowPurchasePresenter.refuseButtonClicked() {
    val event = SellerShippingEvent.PurchaseRefusalConfirmClickEvent(
        senderId = buttonLabel,
        itemId = message
    )
    event.tagTransactionType(kind)
    tracker.track(event)

    view.runWhenStarted { showLoading() }

    // The repository's acceptOffer is the gateway's refuse_purchase action.
    when (val result = offerRepository.acceptOffer(kind, name)) {
        is Either.Right -> view.runWhenStarted { close() }
        is Either.Left -> {
            val error = result.value
            view.runWhenStarted {
                showSuccess()
                showErrorMessage(
                    if (error == TransactionException.NetworkError) R.string.generic_network_error_title
                    else R.string.generic_generic_error_title
                )
            }
        }
    }
}
