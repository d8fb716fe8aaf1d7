/*
 * Stores the arguments of the private shipment screen so Compose can call it again with only a
 * composer. invoke checks that the second argument is an Integer and ignores its value. It sets
 * bit 0 of the stored flags, normalizes them with updateChangedFlags, and passes them with the
 * stored fields to ShipmentPrivateComposableScreen.
 */
package it.subito.adinshipment.impl.composable.privateshipment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.adinshipment.impl.domain.Shipping;
import it.subito.shipping.api.configuration.ShippingConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShipmentPrivateComposableLambda implements Function2 {
    public final Shipping shipping;
    public final ShippingConfiguration configuration;
    public final Modifier modifier;
    public final ShipmentPrivateComposableViewModel viewModel;
    /**
     * The screen's one-argument callback, forwarded without being called here.
     */
    public final Function1 callback;
    /**
     * Flags from the call site; they are never passed as stored, only after bit 0 is set and they
     * are normalized.
     */
    public final int changedFlags;

    public ShipmentPrivateComposableLambda(Shipping shipping, ShippingConfiguration shippingConfiguration, Modifier modifier, ShipmentPrivateComposableViewModel shipmentPrivateComposableViewModel, Function1 function1, int changedFlags) {
        this.shipping = shipping;
        this.configuration = shippingConfiguration;
        this.modifier = modifier;
        this.viewModel = shipmentPrivateComposableViewModel;
        this.callback = function1;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // For example, stored flags 6 become 7 before updateChangedFlags normalizes them.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ShippingConfiguration shippingConfiguration = this.configuration;
        ShipmentPrivateComposableViewModel shipmentPrivateComposableViewModel = this.viewModel;
        Function1 function1 = this.callback;
        // The final 0 is a fixed value, not taken from any field.
        ShipmentPrivateComposableScreenKt.ShipmentPrivateComposableScreen(this.shipping, shippingConfiguration, this.modifier, shipmentPrivateComposableViewModel, function1, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
