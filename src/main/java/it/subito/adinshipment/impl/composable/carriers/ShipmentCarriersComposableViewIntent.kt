/*
 * User actions on the carrier screen: toggling one carrier by id, and pressing continue.
 */
package it.subito.adinshipment.impl.composable.carriers

import it.subito.mviarchitecture.api.MVISideEffect

sealed interface ShipmentCarriersComposableViewIntent : MVISideEffect {
    data class Toggled(val id: String) : ShipmentCarriersComposableViewIntent
    data object ContinueButtonClick : ShipmentCarriersComposableViewIntent
}
