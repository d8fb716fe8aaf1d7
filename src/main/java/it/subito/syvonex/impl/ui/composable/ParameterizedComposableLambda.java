/*
 * Restart callback for MenuRow that keeps the icon and label ints, the click callback and the
 * changed mask.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParameterizedComposableLambda implements Function2 {
    public final int $icon;
    public final int $menuLabel;
    public final Function0 $content;
    public final int $$changed;

    public ParameterizedComposableLambda(int i, int i2, int i3, Function0 function0) {
        this.$icon = i;
        this.$menuLabel = i2;
        this.$content = function0;
        this.$$changed = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // MenuRow takes the icon, the callback and the composer before the label and mask. All
        // three ints are plain int, so a misordered argument still compiles. The mask is passed
        // without updateChangedFlags.
        return SyvoNexScreenKt.MenuRow(this.$icon, this.$content, composer, this.$menuLabel, this.$$changed);
    }
}
