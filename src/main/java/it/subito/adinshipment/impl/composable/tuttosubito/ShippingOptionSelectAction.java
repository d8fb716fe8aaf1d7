/*
 * Click handler tied to one shipping option. Each invoke wraps that option in a new
 * ShippingOptionSelectionChanged intent and emits it to the view model, which tells the view model
 * which option was picked.
 */
package it.subito.adinshipment.impl.composable.tuttosubito;

import it.subito.shipping.api.ShippingOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ShippingOptionSelectAction implements Function0 {
    final ShipmentTuttoSubitoComposableViewModel viewModel;
    final ShippingOption option;

    ShippingOptionSelectAction(ShipmentTuttoSubitoComposableViewModel shipmentTuttoSubitoComposableViewModel, ShippingOption shippingOption) {
        this.viewModel = shipmentTuttoSubitoComposableViewModel;
        this.option = shippingOption;
    }

    @Override
    public final Object invoke() {
        ShipmentTuttoSubitoComposableViewIntent.ShippingOptionSelectionChanged changed = new ShipmentTuttoSubitoComposableViewIntent.ShippingOptionSelectionChanged(this.option);
        this.viewModel.emitIntent(changed);
        return Unit.INSTANCE;
    }
}
