/*
 * Submits the buyer's return with the reason, description and phone held in the model state, using
 * the model's name as the item id. Loading is switched on before the call. On failure, loading is
 * switched off and the error is mapped to field errors and a confirm error type. On success, a
 * navigation effect is emitted and loading is not reset here.
 */
package it.subito.transactions.impl.actions.buyerreturn

import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.exceptions.TransactionException

internal suspend fun BuyerItemReturnModelImpl.handleOnConfirmButtonClick() {
    updateState(isPageLoading = true)

    transactionRepository.submitPayment(
        itemId = name,
        returnReason = state.reason,
        returnDescription = state.description,
        returnPhone = state.phone,
    ).fold(
        ifLeft = {
            updateState(
                descriptionFieldError = (it as? TransactionException.InvalidFields)?.let {
                    // Takes the first server field error named "description". Another exception
                    // type, a null field list or no match all give null.
                    it.fields?.firstOrNull {
                        it.fieldName == "description"
                    }?.description
                },
                phoneFieldError = (it as? TransactionException.InvalidFields)?.let {
                    it.fields?.firstOrNull {
                        it.fieldName == "phone"
                    }?.description
                },
                isPageLoading = false,
                confirmErrorType = when (it) {
                    is TransactionException.NetworkError -> {
                        // Connection failures get their own error type, separate from the generic
                        // one.
                        ReturnErrorType.Network
                    }
                    is TransactionException.InvalidFields -> {
                        // Invalid fields show no confirm error, since their messages go on the
                        // fields themselves.
                        null
                    }
                    else -> ReturnErrorType.Generic
                }
            )
        },
        ifRight = {
            emitAction(
                sideEffect = BuyerItemReturnEffect.NavigateToTyp(
                    action = IntegrationAction.BUYER_RETURN,
                )
            )
        }
    )
}
