/*
 * Function object that re-enters the shipment top bar for a given Composer with its captured
 * title, back callback, modifier and change flags.
 */
package it.subito.adinshipment.impl.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShipmentTopBarContent implements Function2 {
    public final String $title;
    public final Function0 $onBackClick;
    public final Modifier $modifier;
    public final int $$changed;

    public ShipmentTopBarContent(String str, Function0 function0, Modifier modifier, int i) {
        this.$title = str;
        this.$onBackClick = function0;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$$changed;
        // Returns whatever ShipmentTopBarWithChangedFlags returns rather than Unit itself; the
        // flags are passed as stored and the second argument is unused.
        return ShipmentComposableContent.ShipmentTopBarWithChangedFlags(i, (Composer) obj, this.$modifier, this.$title, this.$onBackClick);
    }
}
