/*
 * Captures the arguments of one ExpandIcon call so that call can be replayed later as a function
 * of a Composer and an int. The constructor sets the fields once, and invoke forwards them in the
 * same order and returns Unit.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonContentWrapper implements Function2 {

    public final boolean enabled;
    public final Modifier modifier;
    public final long color;
    public final IconSize style;
    public final int changed;
    public final int mask;

    public ButtonContentWrapper(boolean enabled, Modifier modifier, long color, IconSize style, int changed, int mask) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.color = color;
        this.style = style;
        this.changed = changed;
        this.mask = mask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // OR-ing 1 sets bit 0 of the stored changed mask, which Compose reads as forcing the call
        // to run rather than skip. The unboxed changedArg is not what reaches ExpandIcon, and mask
        // is passed on as stored.
        ExpandIconKt.ExpandIcon(this.enabled, this.modifier, this.color, this.style, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.mask);
        return Unit.INSTANCE;
    }
}
