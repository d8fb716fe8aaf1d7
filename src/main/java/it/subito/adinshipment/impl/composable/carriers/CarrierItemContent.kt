/*
 * Draws one carrier row for a list index: the carrier comes from the given list, selection comes
 * from the shared UI state, and a tap sends a Toggled intent with the carrier id to the view
 * model.
 */
package it.subito.adinshipment.impl.composable.carriers

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import it.subito.shipping.api.ShippingCarrier

internal class CarrierItemContent(
    private val items: List<ShippingCarrier>,
    private val state: ShipmentCarriersComposableUIState,
    private val viewModel: ShipmentCarriersComposableViewModel,
    private val context: Context,
) {
    @Composable
    operator fun invoke(index: Int) {
        val carrier = items[index]
        // A null selectedIds counts as unselected. With three carriers, only index 2 gets
        // isLastSelected, and indexes 1 and 2 get hasSelectedNeighbor.
        ShippingCarrierItem(
            carrier = carrier,
            onClick = remember(viewModel, carrier) {
                { viewModel.emitIntent(ShipmentCarriersComposableViewIntent.Toggled(carrier.id)) }
            },
            isSelected = state.selectedIds?.contains(carrier.id) == true,
            isSelectable = !carrier.isRequired,
            isLastSelected = index == state.carriersToDisplay.lastIndex,
            hasSelectedNeighbor = index != 0,
            onInfoClick = remember(context, state) {
                ShowCarrierSheetAction(
                    context = context,
                    state = state,
                )
            },
        )
    }
}
