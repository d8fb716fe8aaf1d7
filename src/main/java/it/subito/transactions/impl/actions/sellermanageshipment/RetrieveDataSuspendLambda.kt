/*
 * Suspending presenter extension that calls the fragment's showError, fetches the transaction's
 * address, then loads pickup info if the result's right value is non-null, otherwise navigates to
 * address insertion.
 */
package it.subito.transactions.impl.actions.sellermanageshipment

import androidx.navigation.fragment.findNavController

internal suspend fun SellerShipmentManagementFullPresenter.retrieveAddressAndPickupInfo() {
    this.fragment.showError()
    val addressEither = this.addressService.address(this.transactionId())
    if (addressEither.right != null) {
        this.loadPickupInfo()
    } else {
        this.fragment.findNavController().navigate(R.id.actionToInsertAddress)
    }
}
