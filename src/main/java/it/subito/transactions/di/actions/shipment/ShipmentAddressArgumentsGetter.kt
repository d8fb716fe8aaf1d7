package it.subito.transactions.di.actions.shipment

import android.os.Bundle
import it.subito.transactions.impl.actions.shipment.ShipmentAddressFragment

/**
 * Returns the arguments of [fragment], failing with an [IllegalStateException] when they are null.
 */
class ShipmentAddressArgumentsGetter(
    private val fragment: ShipmentAddressFragment
) : () -> Bundle {
    override fun invoke(): Bundle = checkNotNull(fragment.arguments) {
        "Fragment $fragment has null arguments"
    }
}
