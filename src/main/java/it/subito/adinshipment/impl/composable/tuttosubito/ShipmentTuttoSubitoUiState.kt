/*
 * MVI view state for the shipment screen, holding the selected shipping option and its carriers,
 * both empty by default.
 */
package it.subito.adinshipment.impl.composable.tuttosubito

import it.subito.mviarchitecture.api.MVIViewState
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingOption

data class ShipmentTuttoSubitoUiState(
    val shippingOption: ShippingOption? = null,
    val carriers: List<ShippingCarrier> = emptyList(),
) : MVIViewState {

    /**
     * The label printed differs from the class name, so log searches must use this text.
     */
    override fun toString(): String = "ShipmentTuttoSubitoComposableUIState(" +
            "option=$shippingOption, " +
            "carriers=$carriers" +
            ")"
}
