/*
 * Maps the network address model to the domain UserAddress, turning null text fields into empty
 * strings while id, address2, phone and valid pass through unchanged.
 */
package app.shipping.address

import transactions.networking.UserAddressNetworkModel
import it.subito.transactions.api.common.domain.UserAddress

internal fun UserAddressNetworkModel.toUserAddress(): UserAddress = UserAddress(
    id = id,
    name = name.orEmpty(),
    surname = surname.orEmpty(),
    address = address.orEmpty(),
    number = number.orEmpty(),
    address2 = address2,
    postcode = postcode.orEmpty(),
    town = town.orEmpty(),
    province = province.orEmpty(),
    state = state.orEmpty(),
    phone = phone,
    valid = valid
)
