/*
 * Routes each screen action from the view model to a callback: a continue action goes to
 * onConfirm, a close action to onContinue, each with the action's option.
 */
package it.subito.adinshipment.impl.composable.tuttosubito

import it.subito.shipping.api.ShippingOption

class EventBinder(
    private val viewModel: ShipmentTuttoSubitoComposableViewModel,
    private val onConfirm: (ShippingOption, List<String>) -> Unit,
    private val onContinue: (ShippingOption) -> Unit
) : (ShipmentScreenAction) -> Unit {
    override fun invoke(action: ShipmentScreenAction): Unit =
        when (action) {
            is ShipmentScreenAction.ContinueAction -> {
                // The carrier ids come from the view model's state when the action arrives; the
                // cast throws if that value is not a ShipmentTuttoSubitoUiState.
                onConfirm(
                    action.option,
                    (viewModel.stateFlow.value as ShipmentTuttoSubitoUiState).carriers.map { it.id }
                )
            }
            is ShipmentScreenAction.CloseAction -> onContinue(action.option)
        }
}
