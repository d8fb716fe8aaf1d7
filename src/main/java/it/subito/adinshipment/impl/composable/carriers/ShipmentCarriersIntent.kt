/*
 * Confirm carries the shipping option id and selected ids, which the screen passes on to
 * onBuyerReturn.
 */
package it.subito.adinshipment.impl.composable.carriers

import it.subito.mviarchitecture.api.MVIState

sealed interface ShipmentCarriersIntent : MVIState {
    data class Confirm(
        val shippingOptionId: String,
        val selectedIds: List<String>,
    ) : ShipmentCarriersIntent
}
