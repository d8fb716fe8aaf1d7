/*
 * Screen state for step two. Every field has a default, so SellerKYCStepTwoViewState() means
 * Loading with no buyer or seller address and no error caption.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

import androidx.compose.runtime.internal.StabilityInferred
import it.subito.transactions.api.common.domain.UserAddress
import app.mvi.ViewState2

@StabilityInferred(parameters = 0)
data class SellerKYCStepTwoViewState(
    val uiState: SellerKYCStepTwoUiState = SellerKYCStepTwoUiState.Loading,
    val buyerAddress: UserAddress? = null,
    val sellerAddress: UserAddress? = null,
    val errorCaption: String? = null
) : ViewState2
