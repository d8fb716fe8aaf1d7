package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

import app.core.Either

internal suspend fun SellerKYCStepTwoModelImpl.handleNavigation() {
    // The address list itself is ignored. Only success or failure decides the destination.
    when (addressRepository.getAddresses(name)) {
        is Either.Right -> sendSideEffect(SellerKYCStepTwoEvent.NavigateToShipmentManagementPage)
        // Any failure falls back to the shipping label loading page
        is Either.Left -> sendSideEffect(SellerKYCStepTwoEvent.NavigateToShippingLabelLoading)
    }
}
