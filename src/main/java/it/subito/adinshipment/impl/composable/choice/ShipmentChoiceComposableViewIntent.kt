/*
 * Lists the two user actions the shipping-choice screen sends to its view model: picking a
 * shipping mode, which carries that mode, and pressing continue.
 */
package it.subito.adinshipment.impl.composable.choice

import it.subito.mviarchitecture.api.MVISideEffect
import it.subito.shipping.api.ShippingMode

internal sealed interface ShipmentChoiceComposableViewIntent : MVISideEffect {
    data class ShippingMethodSelectionChanged(val mode: ShippingMode) : ShipmentChoiceComposableViewIntent
    data object ContinueButtonClick : ShipmentChoiceComposableViewIntent
}
