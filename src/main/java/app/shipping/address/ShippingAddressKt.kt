/*
 * Formats a UserAddress as one display line and checks whether shipping info offers service point
 * delivery.
 */
package app.shipping.address

import app.transactions.domain.DeliveryPointType
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.impl.shipment.domain.ShippingInfo

/**
 * Leaves out the names, address2, state and phone.
 */
internal fun UserAddress.formatAddress(): String =
    with(this) { "$address, $number, $postcode $town ($province)" }

internal fun ShippingInfo.hasServicePoint(): Boolean =
    shippingTypes.contains(DeliveryPointType.SERVICE_POINT.value)
