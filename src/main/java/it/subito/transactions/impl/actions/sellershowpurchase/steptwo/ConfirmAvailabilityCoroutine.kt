/*
 * Looks up the transaction for kind and name. On success it dismisses the loading dialog and then
 * launches handleNavigation in viewModelScope; a Left result goes to handleError.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

import androidx.lifecycle.viewModelScope
import app.core.Either
import kotlinx.coroutines.launch

internal suspend fun SellerKYCStepTwoModelImpl.confirmAvailability() {
    when (val result = addressRepository.findTransaction(kind, name)) {
        is Either.Right -> {
            sendSideEffect(SellerKYCStepTwoEvent.DismissLoadingDialog)
            viewModelScope.launch { handleNavigation() }
        }
        is Either.Left -> SellerKYCStepTwoModelImpl.handleError(this, result.value)
    }
}
