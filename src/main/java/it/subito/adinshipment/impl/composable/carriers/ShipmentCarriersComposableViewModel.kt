/*
 * Drives the carrier selection screen. It computes the starting selection from the
 * SavedStateHandle, the shipping data and the configuration, toggles carriers on user action, and
 * emits a confirm intent holding the option and the chosen ids. The initial state is built in the
 * companion before the base class exists, and a mapper turns each business state into the UI
 * state. Each toggle writes the selection to the handle under "carrierIds" as well as into state,
 * so a recreated model rebuilds it through the same initial path; "optionId" is only read here.
 */
package it.subito.adinshipment.impl.composable.carriers

import androidx.lifecycle.SavedStateHandle
import renravel.AdInInpostDetailToggle
import it.subito.adinshipment.impl.R
import it.subito.adinshipment.impl.domain.Shipping
import it.subito.mviarchitecture.api.MVIMapper
import it.subito.mviarchitecture.api.MVIModel
import it.subito.shipping.api.configuration.ShippingConfiguration
import it.subito.thread.api.DispatcherProvider
import resources.ResourcesProvider
import shipping.input.joinPipes
import shipping.input.splitPipes

class ShipmentCarriersComposableViewModel(
    contextProvider: DispatcherProvider,
    handle: SavedStateHandle,
    configuration: ShippingConfiguration,
    private val resourcesProvider: ResourcesProvider,
    shipping: Shipping?,
    adInInPostDetailToggle: AdInInpostDetailToggle,
) : MVIModel<
    ShipmentCarriersComposableBusinessLogicState,
    ShipmentCarriersComposableUIState,
    ShipmentCarriersComposableViewIntent,
    ShipmentCarriersIntent
    >(
    buildInitialState(
        handle,
        configuration,
        resourcesProvider,
        shipping,
        adInInPostDetailToggle
    ),
    createViewStateMapper(),
    contextProvider = contextProvider,
) {
    // Stored because constructor parameters are not visible inside member functions such as
    // processIntent.
    private val savedStateHandle = handle

    override fun processIntent(intent: ShipmentCarriersComposableViewIntent) {
        when (intent) {
            is ShipmentCarriersComposableViewIntent.Toggled -> {
                val selectedList = currentState().selectedIds ?: emptyList()
                // Removes the id if present, otherwise appends it; for example, [a, b] toggled
                // with b gives [a], and then toggled with c gives [a, c].
                val newList =
                    if (selectedList.contains(intent.id)) {
                        selectedList - intent.id
                    } else {
                        selectedList + intent.id
                    }

                // Written before setState; buildInitialState reads it back with splitPipes.
                savedStateHandle["carrierIds"] = newList.joinPipes()
                setState(
                    currentState().copy(selectedIds = newList)
                )
            }

            ShipmentCarriersComposableViewIntent.ContinueButtonClick -> {
                // A missing optionId is sent as an empty string, and a null selection as an empty
                // list.
                val optionId = savedStateHandle.get<String>("optionId") ?: ""
                val selectedList = currentState().selectedIds
                    ?: emptyList()
                val intentToEmit =
                    ShipmentCarriersIntent.Confirm(
                        optionId,
                        selectedList
                    )
                emitEffect(intentToEmit)
            }
        }
    }

    /** The continue button's click. */
    fun onContinueClicked() = emitIntent(ShipmentCarriersComposableViewIntent.ContinueButtonClick)

    companion object {
        /** The available carriers that take the chosen option (the "optionId" argument); one listing no options takes all. */
        private fun filterAvailableCarriers(handle: SavedStateHandle, configuration: ShippingConfiguration) =
            configuration.availableCarriers.filter { it.availableOptionIds.isEmpty() || handle.get<String>("optionId") in it.availableOptionIds }

        /** The screen's state: the business state, with the tip on choosing several carriers where more than one is shown. */
        private fun createViewStateMapper() = MVIMapper<ShipmentCarriersComposableBusinessLogicState, ShipmentCarriersComposableUIState> {
            // Arguments are positional, so their order must match the UI state constructor; the
            // last flag is true only for two or more carriers.
            ShipmentCarriersComposableUIState(it.errorMessage, it.selectedIds, it.inPostInfoTitle, it.inPostInfoMessage, it.carriersToDisplay, it.carriersToDisplay.size > 1)
        }

        // Picks the starting selection. Saved ids win when present and the option is unchanged,
        // but only those still offered for the option are kept. Otherwise the defaults are used
        // for a private shipping, a null shipping or a changed option. In the remaining case no
        // carriers are selected. Required carriers that are available are then appended if
        // missing.
        private fun buildInitialState(
            handle: SavedStateHandle,
            configuration: ShippingConfiguration,
            resourcesProvider: ResourcesProvider,
            shipping: Shipping?,
            inPostDetailToggle: AdInInpostDetailToggle,
        ): ShipmentCarriersComposableBusinessLogicState {
            val inPostInfoTitle =
                resourcesProvider.getString(R.string.ad_in_shipping_how_inpost_title)
            // evaluate() is called once for each label.
            val lockersLabel =
                inPostDetailToggle.evaluate().lockers
            val pointsLabel =
                inPostDetailToggle.evaluate().points
            val inPostInfoMessage = resourcesProvider.getFormattedString(
                R.string.ad_in_shipping_how_inpost_msg,
                lockersLabel,
                pointsLabel
            )
            val carriersToDisplay = filterAvailableCarriers(handle, configuration)

            val carrierIdsFromKey: String? = handle["carrierIds"]
            val optionIdFromState = handle.get<String>("optionId")
            // Same call as carriersToDisplay, so both hold the same carriers.
            val carriersForOptionId = filterAvailableCarriers(handle, configuration)
            // Uses !=, so a missing optionId counts as changed against any non-null packageSizeId;
            // any other Shipping type gives false.
            val optionIdChanged = shipping is Shipping.TuttoSubito &&
                    shipping.packageSizeId != optionIdFromState

            val initialSelectedIds = if (
                !carrierIdsFromKey.isNullOrBlank() &&
                !optionIdChanged
            ) {
                // For example, saved ids a, b and x, with only a and b offered for the option,
                // give a and b.
                carrierIdsFromKey.splitPipes() intersect
                        carriersForOptionId.map { carrier -> carrier.id }.toSet()
            } else if (shipping is Shipping.Private || (shipping == null || optionIdChanged)) {
                /**
                 * Preselect the default carriers in the private flow,
                 * when there is no shipping or
                 * when the packageSizeId in the shipping is different from the one stored in the handle
                 */
                carriersForOptionId
                    .filter { it.isDefault }
                    .map { it.id }
            } else {
                // Reached only when no ids are saved, shipping is neither null nor Private, and
                // the option is unchanged.
                emptyList()
            }

            val newInitialSelectedIds = initialSelectedIds.toMutableList()
            val requiredCarrierIds = carriersForOptionId
                .filter { it.isRequired && it.isAvailable }
                .map { it.id }

            // Appends only the missing required ids, so earlier order is kept and nothing is
            // duplicated; for example, selected [a] with required [a, c] gives [a, c].
            if (!newInitialSelectedIds.containsAll(requiredCarrierIds)) {
                newInitialSelectedIds.addAll(requiredCarrierIds.filterNot { it in newInitialSelectedIds })
            }
            // errorMessage keeps its default of null.
            return ShipmentCarriersComposableBusinessLogicState(
                carriersToDisplay = carriersToDisplay,
                selectedIds = newInitialSelectedIds,
                inPostInfoTitle = inPostInfoTitle,
                inPostInfoMessage = inPostInfoMessage,
            )
        }
    }
}
