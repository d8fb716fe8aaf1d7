/*
 * Makes the seller's address the default through the repository. On success it launches
 * confirmAvailability in viewModelScope; a Left result goes to handleError instead.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

import androidx.lifecycle.viewModelScope
import app.core.Either
import it.subito.transactions.api.common.domain.UserAddress
import kotlinx.coroutines.launch

internal suspend fun SellerKYCStepTwoModelImpl.assignOriginAddress(sellerAddress: UserAddress) {
    when (val result = addressRepository.setDefaultAddress(name, sellerAddress.id)) {
        is Either.Right -> viewModelScope.launch { confirmAvailability() }

        is Either.Left -> SellerKYCStepTwoModelImpl.handleError(this, result.value)
    }
}
