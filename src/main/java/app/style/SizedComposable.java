/*
 * Wraps a captured float, modifier and flags into a Function2, so Compose can invoke
 * updateRibbonIcon with a fresh Composer and get back whatever that call returns.
 */
package app.style;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SizedComposable implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final float $rippleRadius;

    public SizedComposable(float f, Modifier modifier, int i) {
        this.$rippleRadius = f;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Modifier modifier = this.$modifier;
        int i = this.$$changed;
        // Flags are forwarded as stored, with no updateChangedFlags step.
        return CactusRibbonKt.updateRibbonIcon(this.$rippleRadius, i, composer, modifier);
    }
}
