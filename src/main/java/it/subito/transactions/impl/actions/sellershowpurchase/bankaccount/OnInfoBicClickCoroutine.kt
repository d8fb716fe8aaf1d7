/*
 * Fetches the selected transfer method and, on success, opens the bottom sheet filled with its
 * bank list; on failure the view state stays unchanged.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import app.core.Either

internal suspend fun BankAccountFormModelImpl.OnInfoBicClickCoroutine() {
    when (val result = paymentRepository.getSelectedTransferMethod()) {
        is Either.Right -> updateViewState(viewState.copy(bottomSheetOpen = true, banks = result.value.list))
        is Either.Left -> Unit // error is not handled here
    }
}
