/*
 * Captures the arguments of one ShipmentScreen call so the composition can run it again later.
 * Each invoke passes the same configuration, modifier, view model, event callback and content to
 * ShipmentTuttoSubitoComposables.ShipmentScreen, together with the Composer it receives. The
 * captured values never change, so every re-run uses the values held when the lambda was built.
 */
package it.subito.adinshipment.impl.composable.tuttosubito;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.shipping.api.configuration.ShippingConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShipmentScreenLambda implements Function2 {
    public final ShippingConfiguration configuration;
    public final Modifier modifier;
    public final ShipmentTuttoSubitoComposableViewModel viewModel;
    public final Function1 onEvent;
    public final Function2 content;
    public final int flags;

    public ShipmentScreenLambda(ShippingConfiguration shippingConfiguration, Modifier modifier, ShipmentTuttoSubitoComposableViewModel shipmentTuttoSubitoComposableViewModel, Function1 function1, Function2 function2, int i) {
        this.configuration = shippingConfiguration;
        this.modifier = modifier;
        this.viewModel = shipmentTuttoSubitoComposableViewModel;
        this.onEvent = function1;
        this.content = function2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The lowest bit is set on the captured changed flags before updateChangedFlags adjusts
        // them, so the re-run call is treated as forced rather than skipped; the second invoke
        // argument is not read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ShippingConfiguration shippingConfiguration = this.configuration;
        Modifier modifier = this.modifier;
        ShipmentTuttoSubitoComposableViewModel shipmentTuttoSubitoComposableViewModel = this.viewModel;
        Function1 function1 = this.onEvent;
        Function2 function2 = this.content;
        ShipmentTuttoSubitoComposables.ShipmentScreen(shippingConfiguration, modifier, shipmentTuttoSubitoComposableViewModel, function1, function2, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
