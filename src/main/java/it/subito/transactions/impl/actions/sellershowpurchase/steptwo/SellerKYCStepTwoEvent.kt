/*
 * Defines the one-off effects that the step-two model sends through sendSideEffect: closing or
 * leaving the page, showing and dismissing the loading dialog, several navigation targets, and an
 * error bottom sheet.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction
import app.mvi.MviEffect

sealed interface SellerKYCStepTwoEvent : MviEffect {

    @StabilityInferred(parameters = 1)
    data object ClosePage : SellerKYCStepTwoEvent

    @StabilityInferred(parameters = 1)
    data object ShowLoadingDialog : SellerKYCStepTwoEvent

    @StabilityInferred(parameters = 1)
    data object DismissLoadingDialog : SellerKYCStepTwoEvent

    @StabilityInferred(parameters = 1)
    data class NavigateToRequestAlreadyActive(
        val cause: String
    ) : SellerKYCStepTwoEvent

    /**
     * handleNavigation sends this when getAddresses succeeds.
     */
    @StabilityInferred(parameters = 1)
    data object NavigateToShipmentManagementPage : SellerKYCStepTwoEvent

    /**
     * handleNavigation sends this when getAddresses returns a Left.
     */
    @StabilityInferred(parameters = 1)
    data object NavigateToShippingLabelLoading : SellerKYCStepTwoEvent

    /**
     * Carries both the address to edit and the form action, so the destination gets everything it
     * needs in one event.
     */
    @StabilityInferred(parameters = 0)
    data class NavigateToShippingAddressManagement(
        val userAddress: UserAddress,
        val formAction: UserAddressFormAction
    ) : SellerKYCStepTwoEvent

    /**
     * Holds a string resource id rather than text, so the message is resolved when it is shown.
     */
    @StabilityInferred(parameters = 1)
    data class ShowErrorBottomSheet(@StringRes val errorStringResId: Int) : SellerKYCStepTwoEvent

    @StabilityInferred(parameters = 1)
    data object NavigateBack : SellerKYCStepTwoEvent
}
