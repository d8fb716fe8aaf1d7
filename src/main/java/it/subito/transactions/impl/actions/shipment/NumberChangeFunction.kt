/*
 * Wraps the typed street-number text in a NumberChange intent; the shared instance serves as that
 * field's change callback.
 */
package it.subito.transactions.impl.actions.shipment

import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewIntent.NumberChange

internal class NumberChangeFunction : (String) -> NumberChange {
    override fun invoke(value: String) = NumberChange(value)
    companion object {
        val instance = NumberChangeFunction()
    }
}
