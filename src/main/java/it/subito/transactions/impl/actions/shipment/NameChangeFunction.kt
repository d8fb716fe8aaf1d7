/*
 * Wraps the typed name text in a NameChange intent; the shared instance serves as the name field's
 * change callback.
 */
package it.subito.transactions.impl.actions.shipment

import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewIntent.NameChange

internal class NameChangeFunction : (String) -> NameChange {
    override fun invoke(value: String) = NameChange(value)
    companion object {
        val instance = NameChangeFunction()
    }
}
