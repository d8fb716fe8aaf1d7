/*
 * Holds the selected shipping option, null until one is chosen, and the carriers offered for it,
 * empty by default.
 */
package it.subito.adinshipment.impl.composable.tuttosubito

import it.subito.mviarchitecture.api.MVIIntent
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingOption

data class ShipmentTuttoSubitoComposableBusinessLogicState(
    val option: ShippingOption? = null,
    val carriers: List<ShippingCarrier> = emptyList()
) : MVIIntent
