/*
 * Restart lambda that calls CactusCheckBox again with the enabled flag, click handler, modifier,
 * CheckBoxSize, checked state and interaction source captured at construction. It keeps two
 * changed masks because the checkbox takes two.
 */
package app.checkmark;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContentLambda implements Function2 {
    public final boolean checked;
    public final int changedFlags;
    public final int changedFlags2;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final Modifier modifier;
    public final Function1 onClick;
    public final CheckBoxSize style;

    public ToggleContentLambda(boolean enabled, Function1 onClick, Modifier modifier, CheckBoxSize style, boolean checked, MutableInteractionSource interactionSource, int changedFlags, int changedFlags2) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.style = style;
        this.checked = checked;
        this.interactionSource = interactionSource;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed argument is only cast to Integer, which throws on any other type,
        // and is otherwise unused.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first mask gets bit 0 set and goes through updateChangedFlags. The second mask
        // is passed exactly as stored.
        CactusCheckBoxKt.CactusCheckBox(this.enabled, this.onClick, this.modifier, this.style, this.checked, this.interactionSource, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
