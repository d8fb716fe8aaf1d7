/*
 * Wraps the typed phone text in a PhoneChange intent; the shared instance serves as the phone
 * field's change callback.
 */
package it.subito.transactions.impl.actions.shipment

import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewIntent.PhoneChange

internal class PhoneChangeFunction : (String) -> PhoneChange {
    override fun invoke(value: String) = PhoneChange(value)
    companion object {
        val instance = PhoneChangeFunction()
    }
}
