package it.subito.transactions.impl.actions.shipment

import app.core.Either
import it.subito.transactions.api.common.domain.UserAddress

/**
 * Looks up the zip codes of [UserAddress.postcode] and updates the address with them.
 * No result clears postcode, town and province; a single result, or one matching the current
 * town and province, fills them in; otherwise town and province are cleared for the user to pick.
 */
internal suspend fun ShipmentAddressModelImpl.getInitialZipCodes(userAddress: UserAddress) {
    // Only the first 10 matches are requested, so a postcode with more towns is handled like any
    // other multi-result case.
    when (val result = geoGosRepository.requestPage(userAddress.postcode, 10)) {
        is Either.Left -> {
            // Any lookup error keeps the address as given and leaves the view state unchanged.
            when (result.value) {
                else -> updateAddress(address = userAddress)
            }
        }

        is Either.Right -> {
            val cities = result.value

            // Zip code matching both the town and the province of the user address, if any
            val foundCity =
                cities.firstOrNull { it.town == userAddress.town && it.province == userAddress.province }

            val address: UserAddress
            // Branch order matters: a single result wins even if its town differs from the user's,
            // so the town and province match only decides among two or more results.
            when {
                cities.isEmpty() -> {
                    address = userAddress.copy(
                        postcode = "",
                        town = "",
                        province = ""
                    )

                    viewState.copy(
                        cityTextFieldSuffixType = AddressFieldMode.None
                    ).let(::renderViewState)
                }

                cities.size == 1 -> {
                    address = userAddress.copy(
                        town = cities.first().town,
                        province = cities.first().province
                    )

                    viewState.copy(
                        cityTextFieldSuffixType = AddressFieldMode.None
                    ).let(::renderViewState)
                }

                foundCity != null -> {
                    address = userAddress.copy(
                        town = foundCity.town,
                        province = foundCity.province
                    )

                    // With several results, a match still leaves the city field editable, with a
                    // clear button.
                    viewState.copy(
                        isCityEnabled = true,
                        cityTextFieldSuffixType = AddressFieldMode.Clear
                    ).let(::renderViewState)
                }

                else -> {
                    // no matching zip code: town and province are cleared and picked from the dropdown
                    address = userAddress.copy(town = "", province = "")
                    viewState.copy(
                        isCityEnabled = true,
                        cityTextFieldSuffixType = AddressFieldMode.Dropdown
                    ).let(::renderViewState)
                }
            }

            // Every branch assigns address, so this runs once per successful lookup.
            updateAddress(address = address)
        }
    }
}
