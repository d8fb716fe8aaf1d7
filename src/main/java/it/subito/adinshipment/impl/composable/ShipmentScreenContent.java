/*
 * Function object that re-enters ShipmentComposableContent.ShipmentScreen for a given Composer
 * with the exact arguments it captured. It stores the initial selection, configuration, resources
 * provider, modifier, option list and both callbacks unchanged, so each call redraws the screen
 * from the same inputs it was built with.
 */
package it.subito.adinshipment.impl.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.adinshipment.impl.domain.Shipping;
import it.subito.resources.impl.AppResourcesProvider;
import it.subito.shipping.api.configuration.ShippingConfiguration;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShipmentScreenContent implements Function2 {
    public final Shipping $initialSelection;
    public final ShippingConfiguration $configuration;
    public final AppResourcesProvider $resourcesProvider;
    public final Modifier $modifier;
    public final List $options;
    public final Function0 $shipmentCompleted;
    public final Function1 $shipmentSelected;
    /**
     * Change flags from the original call, reused on every invoke rather than taken from the
     * second argument.
     */
    public final int $changed;

    public ShipmentScreenContent(Shipping shipping, ShippingConfiguration shippingConfiguration, AppResourcesProvider appResourcesProvider, Modifier modifier, List list, Function0 function0, Function1 function1, int i) {
        this.$initialSelection = shipping;
        this.$configuration = shippingConfiguration;
        this.$resourcesProvider = appResourcesProvider;
        this.$modifier = modifier;
        this.$options = list;
        this.$shipmentCompleted = function0;
        this.$shipmentSelected = function1;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Sets the lowest bit before adjusting the flags: stored 4 becomes 5, while stored 5 stays
        // 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ShipmentComposableContent.ShipmentScreen(this.$initialSelection, this.$configuration, this.$resourcesProvider, this.$modifier, this.$options, this.$shipmentCompleted, this.$shipmentSelected, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
