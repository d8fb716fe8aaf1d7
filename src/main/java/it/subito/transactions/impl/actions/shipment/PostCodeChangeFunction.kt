/*
 * Wraps the typed post-code text in a PostCodeChange intent; the shared instance serves as that
 * field's change callback.
 */
package it.subito.transactions.impl.actions.shipment

import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewIntent.PostCodeChange

internal class PostCodeChangeFunction : (String) -> PostCodeChange {
    override fun invoke(value: String) = PostCodeChange(value)
    companion object {
        val instance = PostCodeChangeFunction()
    }
}
