package it.subito.transactions.impl.shipment.domain

import androidx.annotation.Keep

/**
 * Whether the user address form creates or updates an address.
 */
@Keep
enum class UserAddressFormAction {
    CREATE,
    UPDATE
}
