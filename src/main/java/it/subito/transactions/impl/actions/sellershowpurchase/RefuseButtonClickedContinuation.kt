package it.subito.transactions.impl.actions.sellershowpurchase

import app.core.Either
import utils.runWhenStarted
import utils.tagTransactionType

internal suspend fun SelmeRexRefusalPresenter.refuseButtonClicked() {
    val event = SellerShippingEvent.PurchaseRefusalConfirmClickEvent(
        senderId = buttonLabel,
        itemId = message
    )
    tagTransactionType(event, kind)
    tracker.track(event)

    view.runWhenStarted {
        showGeneralErrorMessage = false
        showRefuseErrorMessage = false
        isRefuseButtonLoading = true
    }

    when (val result = offerRepository.refusePurchase(kind, name)) {
        is Either.Right -> view.runWhenStarted {
            isRefuseButtonLoading = false
            isPurchaseRefused = true
        }
        is Either.Left -> {
            val error = result.value
            view.runWhenStarted {
                isRefuseButtonLoading = false
                refuseError = error
            }
        }
    }
}
