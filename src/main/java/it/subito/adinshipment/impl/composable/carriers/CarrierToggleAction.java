/*
 * Click callback for one carrier row that sends a toggle intent to the view model.
 */
package it.subito.adinshipment.impl.composable.carriers;

import it.subito.shipping.api.ShippingCarrier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class CarrierToggleAction implements Function0 {
    final ShipmentCarriersComposableViewModel viewModel;
    final ShippingCarrier carrier;

    CarrierToggleAction(ShipmentCarriersComposableViewModel viewModel, ShippingCarrier carrier) {
        this.viewModel = viewModel;
        this.carrier = carrier;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only the carrier id is sent, so the view model has to match the carrier by id.
        this.viewModel.emitIntent(new ShipmentCarriersComposableViewIntent.Toggled(this.carrier.getId()));
        return Unit.INSTANCE;
    }
}
