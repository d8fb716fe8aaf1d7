/*
 * Fetches the active transfer methods from the Hyperwallet proxy, picks one to show and moves the
 * screen to the content state. A ResponseNull error still shows content and leaves transferMethod
 * untouched, while any other error shows the error state. The selected transfer method id in
 * accountData steers the choice when several methods come back.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import app.mvi.viewState
import it.subito.transactions.impl.hyperwallet.HyperwalletError

internal suspend fun SellerKYCStepOneModelImpl.retrieveTransferMethod() {
    val result = hwProxy.retrieveAllActiveTransferMethods()
    result.fold(
        ifLeft = {
            if (it is HyperwalletError.ResponseNull) {
                updateViewState(
                    viewState.copy(
                        uiState = SellerKYCStepOneUiState.Content
                    )
                )
            } else {
                updateViewState(
                    viewState.copy(
                        uiState = SellerKYCStepOneUiState.Error
                    )
                )
            }
        },
        ifRight = { listTransferMethods ->
            val selectedMethod = if (listTransferMethods.isNotEmpty()) {
                val user = viewState.accountData
                val selectedMethodId = user?.selectedTransferMethod?.id
                // With one method, or with no selected id, the first method is taken; for example
                // three methods and a null id give the first of the three.
                if (listTransferMethods.size == 1 || selectedMethodId == null) {
                    listTransferMethods.first()
                } else {
                    // prefer the method whose token matches the user's selected one
                    listTransferMethods.find {
                        // Matches when the token field contains the selected id as a substring,
                        // not only when they are equal, and no match falls back to the first
                        // method.
                        val token = it.getField("token")
                        token.contains(selectedMethodId)
                    } ?: listTransferMethods.first()
                }
            } else {
                // An empty list sets transferMethod to null but still shows content.
                null
            }

            updateViewState(
                viewState.copy(
                    uiState = SellerKYCStepOneUiState.Content,
                    transferMethod = selectedMethod
                )
            )
        }
    )
}
