package it.subito.adinshipment.impl.composable.carriers

import actions.rememberAction
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import it.subito.shipping.api.ShippingCarrier

/**
 * Renders one carrier row. The index must be valid for items.
 */
internal class CarrierItemContent(
    private val items: List<ShippingCarrier>,
    private val state: ShipmentCarriersComposableUIState,
    private val viewModel: ShipmentCarriersComposableViewModel,
    private val context: Context,
) {
    @Composable
    operator fun invoke(index: Int) {
        val carrier = items[index]
        ShippingCarrierItemWithoutFlags(
            item = carrier,
            onSelectedChange = rememberAction(
                viewModel,
                remember(viewModel, carrier) {
                    CarrierToggleAction(
                        viewModel = viewModel,
                        carrier = carrier,
                    )
                },
            ),
            isSelected = state.selectedIds?.contains(carrier.id) == true,
            isEnabled = !carrier.isRequired,
            isFirstItem = index == 0,
            isLastItem = index == state.carriersToDisplay.lastIndex,
            showDetails = rememberAction(
                Unit,
                remember(context, state) {
                    ShowCarrierSheetAction(
                        context = context,
                        state = state,
                    )
                },
            ),
        )
    }
}
