/*
 * Restart lambda that calls CactusCheckBoxImpl again with the enabled flag, checked state,
 * CheckBoxSize and modifier it captured.
 */
package app.checkmark;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleStyledLambda implements Function2 {
    public final boolean checkedState;
    public final int changedFlags;
    public final boolean enabled;
    public final Modifier modifier;
    public final CheckBoxSize style;

    public ToggleStyledLambda(boolean enabled, boolean checkedState, CheckBoxSize style, Modifier modifier, int changedFlags) {
        this.enabled = enabled;
        this.checkedState = checkedState;
        this.style = style;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed value is only unboxed, which throws on null or a non-Integer. The
        // stored flags with bit 0 set drive the recomposition instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        CactusCheckBoxKt.CactusCheckBoxImpl(this.enabled, this.checkedState, this.style, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
