/*
 * Lists the user actions the step-two screen sends to its model; all but the address update carry
 * no data.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

import app.mvi.ViewIntent
import it.subito.transactions.api.common.domain.UserAddress

sealed interface SellerKYCStepTwoViewIntent : ViewIntent {
    data object OnAddressFieldClicked : SellerKYCStepTwoViewIntent
    data object OnBackButtonClicked : SellerKYCStepTwoViewIntent
    data object OnToolbarButtonClicked : SellerKYCStepTwoViewIntent
    data object OnRetryButtonClicked : SellerKYCStepTwoViewIntent
    data object OnLabelButtonClicked : SellerKYCStepTwoViewIntent
    /**
     * Carries the address returned from the address form, which the model stores as the seller
     * address.
     */
    data class OnUserAddressDataUpdated(val userAddress: UserAddress) : SellerKYCStepTwoViewIntent
}
