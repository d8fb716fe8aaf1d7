package it.subito.transactions.impl.actions.buyerreturn

import it.subito.mviarchitecture.api.MVIMapper
import it.subito.transactions.impl.R

/**
 * Copies the business state to the view state; the confirm error type becomes the message shown
 * by the error dialog.
 */
internal class BuyerItemReturnStateMapper : MVIMapper<BuyerItemReturnBusinessLogicState, BuyerItemReturnUIState> {
    override fun map(intent: BuyerItemReturnBusinessLogicState): BuyerItemReturnUIState = BuyerItemReturnUIState(
        reason = intent.reason,
        description = intent.description,
        descriptionFieldError = intent.descriptionFieldError,
        phone = intent.phone,
        phoneFieldError = intent.phoneFieldError,
        isPageLoading = intent.isPageLoading,
        confirmErrorResId = when (intent.confirmErrorType) {
            ReturnErrorType.Network -> R.string.network_error
            ReturnErrorType.Generic -> R.string.generic_error
            null -> null
        },
        isBottomSheetVisible = intent.isBottomSheetVisible,
    )
}
