/*
 * Keeps the user's shipping-mode choice. Init restores the mode from the SavedStateHandle or falls
 * back to a default based on the seller's Shipping type. Selection intents write the mode to both
 * the handle and the state. The continue intent turns the current mode into a one-off effect for
 * the host. Writing to the handle keeps the choice when the view model is recreated, which is why
 * init reads it before any default applies.
 */
package it.subito.adinshipment.impl.composable.choice

import androidx.lifecycle.SavedStateHandle
import it.subito.adinshipment.impl.domain.Shipping
import it.subito.mviarchitecture.api.MVIModel
import it.subito.shipping.api.ShippingMode
import it.subito.thread.api.DispatcherProvider
import shipmentchoice.ShipmentChoiceComposableUIState
import shipmentchoice.shipmentChoiceModelSettings

internal class ShipmentChoiceComposableViewModel(
    contextProvider: DispatcherProvider,
    private val handle: SavedStateHandle,
    shipping: Shipping?
) : MVIModel<ShipmentChoiceComposableViewIntent, ShipmentChoiceComposableUIState, ShipmentChoiceViewIntent>(
    initialState = ShipmentChoiceComposableUIState(null),
    shipmentChoiceModelSettings(),
    contextProvider = contextProvider
) {
    init {
        val shippingModeFromSavedStateHandle = handle.get<ShippingMode>(SHIPPING_MODE)

        // Without a saved choice, private sellers start on LiteShipping and everyone else on TuttoSubito
        setState(
            state.copy(
                savedShippingMode = shippingModeFromSavedStateHandle
                    ?: when (shipping) {
                        is Shipping.Private -> ShippingMode.LiteShipping(0)
                        else -> ShippingMode.TuttoSubito(true, true)
                    }
            )
        )
    }

    override fun processIntent(intent: ShipmentChoiceComposableViewIntent) {
        when (intent) {
            is ShipmentChoiceComposableViewIntent.ShippingMethodSelectionChanged -> {
                // Stored under SHIPPING_MODE so init can restore this choice later, which requires
                // ShippingMode to be a type SavedStateHandle can save.
                handle[SHIPPING_MODE] = intent.mode
                setState(
                    state.copy(
                        savedShippingMode = intent.mode
                    )
                )
            }
            ShipmentChoiceComposableViewIntent.ContinueButtonClick -> {
                // LiteShipping dismisses the flow, while any other mode emits Retry, and so does a
                // null saved mode through the else branch.
                emitEffect(
                    when (state.savedShippingMode) {
                        is ShippingMode.LiteShipping -> ShipmentChoiceViewIntent.Dismiss.instance
                        else -> ShipmentChoiceViewIntent.Retry.instance
                    }
                )
            }
        }
    }
}

internal const val SHIPPING_MODE = "shippingMode"
