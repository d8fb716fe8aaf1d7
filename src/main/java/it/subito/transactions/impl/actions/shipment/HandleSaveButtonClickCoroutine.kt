/*
 * Saves the edited address and reflects the outcome. It either emits an update event or shows
 * errors on the form. The call is picked by the formAction that loadUserAddress set, so loading
 * must come before saving. Network and unrecognised failures show a snackbar, and field validation
 * failures set per-field errors.
 */
package it.subito.transactions.impl.actions.shipment

import app.core.Either
import payment.form.FieldName
import it.subito.transactions.impl.R
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction

internal suspend fun ShipmentAddressModelImpl.handleSaveButtonClick(newUserAddress: UserAddress) {
    // formAction, set when the address is loaded, chooses between create and update. The
    // repository's updateAddress posts a new address of the user, its addAddress patches one by id.
    when (
        val result = when (formAction) {
            UserAddressFormAction.CREATE -> {
                addressRepository.updateAddress(userId, newUserAddress)
            }

            UserAddressFormAction.UPDATE -> {
                // When no address is loaded, an empty string is passed as the id.
                addressRepository.addAddress(getAddress()?.id ?: "", userId, newUserAddress)
            }
        }
    ) {
        is Either.Right -> {
            // On success, the submitted address is sent out with valid set to true, not any
            // address from the response.
            ShipmentAddressEvent.AddressUpdated(userAddress = newUserAddress.copy(valid = true))
                .let(::emitSideEffect)
        }

        is Either.Left -> {
            when (val error = result.value) {
                is TransactionException.NetworkError -> {
                    // Only the snackbar message changes, so field values and earlier field errors
                    // stay as they were.
                    viewState.copy(
                        snackbarMessage = resourcesProvider.getString(R.string.network_error)
                    ).let(::renderViewState)
                }

                is TransactionException.InvalidFields -> {
                    // Each form field gets the error for its field name. Address2 feeds
                    // extraInfoError and Town feeds cityError, and province has no error field.
                    viewState.copy(
                        nameError = error.findFieldError(FieldName.Name),
                        surnameError = error.findFieldError(FieldName.Surname),
                        addressError = error.findFieldError(FieldName.Address),
                        numberError = error.findFieldError(FieldName.Number),
                        extraInfoError = error.findFieldError(FieldName.Address2),
                        postCodeError = error.findFieldError(FieldName.PostCode),
                        cityError = error.findFieldError(FieldName.Town),
                        phoneError = error.findFieldError(FieldName.Phone)
                    ).let(::renderViewState)
                }

                else -> {
                    // Any error other than the two handled above ends here, with the generic
                    // message.
                    viewState.copy(
                        snackbarMessage = resourcesProvider.getString(R.string.generic_error)
                    ).let(::renderViewState)
                }
            }
        }
    }
}
