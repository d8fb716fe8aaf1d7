/*
 * Captures one ShippingPackageSizeItem call, with its option, click callback, modifier and
 * selected flag, so the composition can re-run it with the Composer passed to invoke.
 */
package it.subito.adinshipment.impl.composable.tuttosubito;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.shipping.api.ShippingOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShippingOptionItemLambda implements Function2 {
    public final ShippingOption option;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean selected;
    public final int flags;

    public ShippingOptionItemLambda(ShippingOption shippingOption, Function0 function0, Modifier modifier, boolean z, int i) {
        this.option = shippingOption;
        this.onClick = function0;
        this.modifier = modifier;
        this.selected = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // As in the screen lambda, the lowest bit of the captured changed flags is set before
        // updateChangedFlags, and the second argument is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ShippingOption shippingOption = this.option;
        Modifier modifier = this.modifier;
        boolean z = this.selected;
        // onClick is read straight from the field, while the other values go through locals; the
        // effect is the same.
        ShipmentTuttoSubitoComposables.ShippingPackageSizeItem(shippingOption, onClick, modifier, z, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
