/*
 * Defines the two one-off actions the shipment view model emits, each carrying the chosen shipping
 * option.
 */
package it.subito.adinshipment.impl.composable.tuttosubito

import it.subito.mviarchitecture.api.MVIState
import it.subito.shipping.api.ShippingOption

sealed interface ShipmentScreenAction : MVIState {

    data class CloseAction(val option: ShippingOption) : ShipmentScreenAction {
        /**
         * toString drops the Action suffix from the name.
         */
        override fun toString(): String = "Close(option=$option)"
    }

    data class ContinueAction(val option: ShippingOption) : ShipmentScreenAction {
        override fun toString(): String = "Continue(option=$option)"
    }
}
