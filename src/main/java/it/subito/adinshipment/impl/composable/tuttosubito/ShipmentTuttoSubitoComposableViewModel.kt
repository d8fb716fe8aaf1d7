/*
 * Keeps the selected shipping size and the carriers that serve it. On creation it takes the size
 * saved in the handle (only for a TuttoSubito shipping), else the shipping's own size, else the
 * configuration's default. Each later selection updates the state, the saved handle and the
 * carrier list. The two button intents turn the current option into a ContinueAction or
 * CloseAction effect, which EventBinder routes to callbacks, and emit nothing without an option.
 */
package it.subito.adinshipment.impl.composable.tuttosubito

import androidx.lifecycle.SavedStateHandle
import it.subito.adinshipment.impl.domain.Shipping
import it.subito.mviarchitecture.api.MVIModel
import it.subito.mviarchitecture.api.MVISideEffect
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingOption
import it.subito.shipping.api.configuration.ShippingConfiguration
import it.subito.thread.api.DispatcherProvider

class ShipmentTuttoSubitoComposableViewModel(
    contextProvider: DispatcherProvider,
    private val savedStateHandle: SavedStateHandle,
    shipping: Shipping?,
    private val configuration: ShippingConfiguration
) :
    MVIModel<
        ShipmentTuttoSubitoComposableBusinessLogicState,
        ShipmentTuttoSubitoUiState,
        MVISideEffect,
        ShipmentScreenAction>(
        ShipmentTuttoSubitoComposableBusinessLogicState(),
        { ShipmentTuttoSubitoUiState(it.option, it.carriers) },
        contextProvider
    ) {
    init {
        // restore the shipping option saved in the handle, if any
        val savedState = savedStateHandle.get<ShippingOption>("shippingOption")
        // The saved option replaces only a TuttoSubito shipping; any other shipping, or null,
        // passes through unchanged.
        val updatedShipping =
            if (savedState != null && shipping is Shipping.TuttoSubito) {
                Shipping.TuttoSubito(savedState.id)
            } else shipping

        // find the selected ShippingOption id, falling back to the default option
        val selectedSizeId = if (updatedShipping is Shipping.TuttoSubito &&
            updatedShipping.packageSizeId != "-1"
        )
            updatedShipping.packageSizeId
        else {
            // Reached for a non-TuttoSubito or null shipping and for a packageSizeId of "-1";
            // takes the first option marked default, or null if there is none.
            configuration
                .availableOptions
                .firstOrNull { it.isDefault }
                ?.id
        }
        // The id must match a configured option, so an unknown or null id leaves this null and the
        // initial state empty.
        val selectedShippingOption = configuration
            .availableOptions
            .find { it.id == selectedSizeId }

        // update the VM initial state
        if (selectedShippingOption != null)
            currentState().run {
                setState(
                    copy(
                        option = selectedShippingOption,
                        carriers = filterCarriers(selectedShippingOption.id)
                    )
                )
            }
    }

    // Keeps a carrier whose availableOptionIds is empty, so it is kept for every size, or contains
    // selectedId, in configuration order; for "S", carriers with [] and ["S"] pass, for "M" only
    // [].
    private fun filterCarriers(
        selectedId: String
    ): List<ShippingCarrier> =
        configuration.shippingCarriers
            .filter { it.availableOptionIds.isEmpty() || it.availableOptionIds.contains(selectedId) }


    /** A size tapped in the list. */
    fun onOptionSelected(option: ShippingOption) =
        emitIntent(ShipmentTuttoSubitoComposableViewIntent.ShippingOptionSelectionChanged(option))

    /** The button: on to the carriers where the configuration has some for the size, else the size alone is confirmed. */
    fun onContinueClick(carriersAvailable: Boolean, uiState: ShipmentTuttoSubitoUiState) = emitIntent(
        if (carriersAvailable && uiState.carriers.isNotEmpty()) ShipmentTuttoSubitoComposableViewIntent.ContinueButtonClick
        else ShipmentTuttoSubitoComposableViewIntent.ConfirmButtonClick,
    )

    // Every intent reaching here is cast to ShipmentTuttoSubitoComposableViewIntent; any other
    // MVISideEffect throws.
    override fun processIntent(intent: MVISideEffect) {
        when (val ideaIntent = intent as ShipmentTuttoSubitoComposableViewIntent) {
            is ShipmentTuttoSubitoComposableViewIntent.ShippingOptionSelectionChanged -> {
                val option = ideaIntent.option
                // Saved under the key init reads, so a recreated view model restores this choice
                // over the shipping's original size.
                savedStateHandle["shippingOption"] = option
                currentState().run {
                    setState(
                        copy(
                            option = option,
                            carriers = filterCarriers(option.id)
                        )
                    )
                }
            }

            ShipmentTuttoSubitoComposableViewIntent.ConfirmButtonClick -> {
                val option =
                    currentState().option
                // Without a selected option the click is dropped.
                if (option != null) {
                    emitEffect(ShipmentScreenAction.CloseAction(option))
                }
            }

            ShipmentTuttoSubitoComposableViewIntent.ContinueButtonClick -> {
                val option =
                    currentState().option
                if (option != null) {
                    emitEffect(ShipmentScreenAction.ContinueAction(option))
                }
            }
        }
    }
}
