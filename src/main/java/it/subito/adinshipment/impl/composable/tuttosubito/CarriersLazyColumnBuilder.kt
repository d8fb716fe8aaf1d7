/*
 * Fills a lazy list with one row per carrier, each drawn by ShipmentOptionItemContent from the
 * carriers, UI state and view model, and gives every carrier row a null content type.
 */
package it.subito.adinshipment.impl.composable.tuttosubito

import androidx.compose.foundation.lazy.LazyListScope
import it.subito.shipping.api.ShippingCarrier

internal class CarriersLazyColumnBuilder(
    private val carriers: List<ShippingCarrier>,
    private val state: ShipmentTuttoSubitoUiState,
    private val viewModel: ShipmentTuttoSubitoComposableViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = carriers.size,
            contentType = ItemContentType(
                contentType = NullContentType.instance,
                carriers
            ),
            itemContent = ShipmentOptionItemContent(carriers, state, viewModel)
        )
        // Appended after the carrier rows, so the notification always closes the list, even when
        // it has no carriers.
        scope.item(content = ShipmentTuttoSubitoComposableSingletons.itemLambda)
    }
}
