/*
 * Intents that processIntent handles: two button clicks, which act on the option already in state,
 * and a size selection, which carries the newly chosen option.
 */
package it.subito.adinshipment.impl.composable.tuttosubito

import it.subito.mviarchitecture.api.MVISideEffect
import it.subito.shipping.api.ShippingOption

sealed interface ShipmentTuttoSubitoComposableViewIntent : MVISideEffect {
    data object ContinueButtonClick : ShipmentTuttoSubitoComposableViewIntent
    data object ConfirmButtonClick : ShipmentTuttoSubitoComposableViewIntent
    data class ShippingOptionSelectionChanged(
        val option: ShippingOption
    ) : ShipmentTuttoSubitoComposableViewIntent
}
