/*
 * Maps a domain UserAddress back to the network model field for field, so empty strings stay empty
 * rather than becoming null.
 */
package app.shipping.address

import transactions.networking.UserAddressNetworkModel
import it.subito.transactions.api.common.domain.UserAddress

internal fun UserAddress.toDto(): UserAddressNetworkModel = UserAddressNetworkModel(
    id = id,
    name = name,
    surname = surname,
    address = address,
    number = number,
    address2 = address2,
    postcode = postcode,
    town = town,
    province = province,
    state = state,
    phone = phone,
    valid = valid
)
