/*
 * Function2 that captures the arguments of a VoucherTextField call and replays them when invoked
 * with a Composer. It passes flags derived from its stored change bits in place of the changed
 * argument it receives.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenInvoker implements Function2 {
    public final Function1 onSelect;
    public final Function0 onClick;
    public final Function0 onClear;
    public final Modifier modifier;
    public final int stateFlags;
    public final int changedBits;
    public final String label;
    public final String hint;
    public ComposableScreenInvoker(Function1 onSelect, Function0 onClick, Function0 onClear, Modifier modifier, int stateFlags, String label, String hint, int changedBits) {
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.onClear = onClear;
        this.modifier = modifier;
        this.stateFlags = stateFlags;
        this.label = label;
        this.hint = hint;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The lowest bit is set before updateChangedFlags, so stored changedBits of 6 go in as 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        String label = this.label;
        String hint = this.hint;
        // label and hint are passed in that order after stateFlags, matching the constructor's
        // order; the trailing 0 is a fixed value for the last parameter.
        VoucherTextFieldKt.VoucherTextField(this.onSelect, this.onClick, this.onClear, this.modifier, this.stateFlags, label, hint, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
