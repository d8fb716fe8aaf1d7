/*
 * Fetches the user's saved address when the form loads and records whether the next save creates
 * or updates. A result hands the address to onAddressLoaded, a not-found error calls
 * reloadAddress, and other failures render full-screen error content.
 */
package it.subito.transactions.impl.actions.shipment

import app.core.Either
import app.integration.ErrorContent
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction

internal suspend fun ShipmentAddressModelImpl.loadUserAddress() {
    // A Right carries the user's existing address.
    when (val result = addressRepository.removeAddress(userId)) {
        is Either.Right -> {
            formAction = UserAddressFormAction.UPDATE
            onAddressLoaded(address = result.value)
        }
        is Either.Left -> {
            // Every failure sets CREATE, so a later save goes through the create branch.
            formAction = UserAddressFormAction.CREATE
            when (result.value) {
                is TransactionException.ShippingAddressNotFound -> reloadAddress()
                is TransactionException.NetworkError -> viewState
                    .copy(
                        errorContent = ErrorContent.NetworkErrorContent.INSTANCE
                    )
                    .let(::renderViewState)
                else -> viewState
                    .copy(
                        errorContent = ErrorContent.GenericErrorContent.INSTANCE
                    )
                    .let(::renderViewState)
            }
        }
    }
}
