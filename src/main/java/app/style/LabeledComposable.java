/*
 * Captures the arguments of a ribbon text composable and replays them through updateRibbonText
 * each time Compose invokes it with a Composer. All six values are fixed at construction and
 * invoke only reads them, so one instance always renders with the same style, size, float, string
 * and modifier.
 */
package app.style;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class LabeledComposable implements Function2 {
    public final int $$changed;
    public final RibbonTextStyle $footer;
    public final RibbonSize $header;
    public final float $label;
    public final String $onTap;
    public final Modifier $textBehavior;

    public LabeledComposable(RibbonTextStyle ribbonTextStyle, RibbonSize ribbonSize, float f, String str, Modifier modifier, int i) {
        this.$footer = ribbonTextStyle;
        this.$header = ribbonSize;
        this.$label = f;
        this.$onTap = str;
        this.$textBehavior = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Modifier modifier = this.$textBehavior;
        int i = this.$$changed;
        RibbonTextStyle ribbonTextStyle = this.$footer;
        RibbonSize ribbonSize = this.$header;
        // Flags are forwarded as stored, with no updateChangedFlags step, and the callee's result
        // is returned directly.
        return CactusRibbonKt.updateRibbonText(this.$label, i, ribbonTextStyle, ribbonSize, composer, modifier, this.$onTap);
    }
}
