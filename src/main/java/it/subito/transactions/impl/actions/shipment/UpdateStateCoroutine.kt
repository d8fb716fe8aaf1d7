/*
 * Replaces the stored address and re-renders every form field from it, clearing all field errors
 * and any error content.
 */
package it.subito.transactions.impl.actions.shipment

import it.subito.transactions.api.common.domain.UserAddress

internal suspend fun ShipmentAddressModelImpl.updateState(newUserAddress: UserAddress) {
    // This must run first, because the values below are read back through getAddress.
    setAddress(newUserAddress)
    // A null address or null field renders as an empty string. provinceValue has no error field to
    // reset.
    viewState.copy(
        nameValue = getAddress()?.name ?: "",
        nameError = null,
        surnameValue = getAddress()?.surname ?: "",
        surnameError = null,
        addressValue = getAddress()?.address ?: "",
        addressError = null,
        numberValue = getAddress()?.number ?: "",
        numberError = null,
        extraInfoValue = getAddress()?.address2 ?: "",
        extraInfoError = null,
        postCodeValue = getAddress()?.postcode ?: "",
        postCodeError = null,
        cityValue = getAddress()?.town ?: "",
        cityError = null,
        provinceValue = getAddress()?.province ?: "",
        phoneValue = getAddress()?.phone ?: "",
        phoneError = null,
        errorContent = null
    ).let(::renderViewState)
}
