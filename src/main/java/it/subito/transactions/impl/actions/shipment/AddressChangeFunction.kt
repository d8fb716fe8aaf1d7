/*
 * Wraps the typed address text in an AddressChange intent; the shared instance serves as the
 * address field's change callback.
 */
package it.subito.transactions.impl.actions.shipment

import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewIntent.AddressChange

internal class AddressChangeFunction : (String) -> AddressChange {
    override fun invoke(value: String) = AddressChange(value)
    companion object {
        val instance = AddressChangeFunction()
    }
}
