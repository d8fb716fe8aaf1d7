/*
 * Stores every argument of a carrier row so Compose can call the row again later with only a
 * composer. invoke passes the stored values straight to ShippingCarrierItem.
 */
package it.subito.adinshipment.impl.composable.carriers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.shipping.api.ShippingCarrier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CarrierItemLambda implements Function2 {
    public final ShippingCarrier carrier;
    public final Function0 onSelect;
    public final Modifier modifier;
    public final boolean selected;
    public final boolean enabled;
    public final boolean expanded;
    public final boolean loading;
    public final Function0 onDetails;
    /**
     * Passed to ShippingCarrierItem exactly as stored; it is not run through updateChangedFlags
     * here.
     */
    public final int changedFlags;

    public CarrierItemLambda(ShippingCarrier carrier, Function0 onSelect, Modifier modifier, boolean selected, boolean enabled, boolean expanded, boolean loading, Function0 onDetails, int changedFlags) {
        this.carrier = carrier;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.selected = selected;
        this.enabled = enabled;
        this.expanded = expanded;
        this.loading = loading;
        this.onDetails = onDetails;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // The second argument is only checked to be an Integer: a null makes getClass throw,
        // another type fails the cast, and its value is otherwise ignored.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The argument order differs from the constructor: the flags and composer come first, and
        // onDetails comes before the four booleans.
        return ShipmentCarriersComposableScreenKt.ShippingCarrierItem(this.changedFlags, composer, this.modifier, this.carrier, this.onSelect, this.onDetails, this.selected, this.enabled, this.expanded, this.loading);
    }
}
