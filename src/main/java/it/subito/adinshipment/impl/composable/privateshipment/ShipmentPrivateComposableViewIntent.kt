/*
 * User actions sent to the view model: pressing continue, or a new cost given as raw text.
 */
package it.subito.adinshipment.impl.composable.privateshipment

import it.subito.mviarchitecture.api.MVISideEffect

sealed interface ShipmentPrivateComposableViewIntent : MVISideEffect {
    object ContinueButtonClick : ShipmentPrivateComposableViewIntent

    data class CostChanged(
        val cost: String,
    ) : ShipmentPrivateComposableViewIntent
}
