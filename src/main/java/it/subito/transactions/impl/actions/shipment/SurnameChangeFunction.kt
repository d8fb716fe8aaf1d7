/*
 * Wraps the typed surname text in a SurnameChange intent; the shared instance serves as the
 * surname field's change callback.
 */
package it.subito.transactions.impl.actions.shipment

import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewIntent.SurnameChange

internal class SurnameChangeFunction : (String) -> SurnameChange {
    override fun invoke(value: String) = SurnameChange(value)
    companion object {
        val instance = SurnameChangeFunction()
    }
}
