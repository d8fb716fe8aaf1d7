/*
 * Wraps the typed extra-info text in an ExtraInfoChange intent; the shared instance serves as that
 * field's change callback.
 */
package it.subito.transactions.impl.actions.shipment

import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewIntent.ExtraInfoChange

internal class ExtraInfoChangeFunction : (String) -> ExtraInfoChange {
    override fun invoke(value: String) = ExtraInfoChange(value)
    companion object {
        val instance = ExtraInfoChangeFunction()
    }
}
