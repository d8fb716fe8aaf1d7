/*
 * Captures one baseCactusButton call so it can be replayed with just a Composer. The captured
 * values are text with alignment, a size, a variant, an icon slot, three boolean states, a click
 * callback, a colour and an interaction source. invoke forwards every field in constructor order
 * and returns Unit, and because the callee matches by position, reordering fields would hand
 * values to the wrong parameters.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FieldContentWrapper implements Function2 {

    public final Modifier modifier;
    public final String text;
    public final TextAlign textAlign;
    public final ComponentSize start;
    public final ButtonVariant end;
    public final IconSlot icon;
    public final boolean enabled;
    public final boolean selected;
    public final boolean error;
    public final Function0 onClick;
    public final long color;
    public final MutableInteractionSource interactionSource;
    /**
     * Two changed masks are kept because a Compose changed int carries bits for at most ten
     * parameters and this call has twelve. changed covers the first group and changedSecond the
     * rest, while flags is a separate trailing mask forwarded unchanged.
     */
    public final int changed;
    public final int changedSecond;
    public final int flags;

    public FieldContentWrapper(Modifier modifier, String text, TextAlign textAlign, ComponentSize start, ButtonVariant end, IconSlot icon, boolean enabled, boolean selected, boolean error, Function0 onClick, long color, MutableInteractionSource interactionSource, int changed, int changedSecond, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.textAlign = textAlign;
        this.start = start;
        this.end = end;
        this.icon = icon;
        this.enabled = enabled;
        this.selected = selected;
        this.error = error;
        this.onClick = onClick;
        this.color = color;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.changedSecond = changedSecond;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only the first mask gets bit 0, the force flag, before updateChangedFlags. changedSecond
        // goes through updateChangedFlags without it, so stored values of 6 and 2 arrive as
        // updateChangedFlags(7) and updateChangedFlags(2).
        CactusButtonKt.baseCactusButton(this.modifier, this.text, this.textAlign, this.start, this.end, this.icon, this.enabled, this.selected, this.error, this.onClick, this.color, this.interactionSource, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedSecond), this.flags);
        return Unit.INSTANCE;
    }
}
