/*
 * Captures one multilineCactusButton call and replays it when invoked with a Composer, returning
 * Unit. The captured values are text and alignment, a size, a variant, an icon slot, an enabled
 * state, a click callback, a colour and an interaction source.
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

public final class FieldLabelWrapper implements Function2 {

    public final Modifier modifier;
    public final String text;
    public final TextAlign textAlign;
    public final ComponentSize start;
    public final ButtonVariant end;
    public final IconSlot icon;
    public final boolean enabled;
    public final Function0 onClick;
    public final long color;
    public final MutableInteractionSource interactionSource;
    /**
     * This call has no selected or error states, so its ten value parameters fit in the single
     * changed mask. flags is the trailing mask and is forwarded exactly as given.
     */
    public final int changed;
    public final int flags;

    public FieldLabelWrapper(Modifier modifier, String text, TextAlign textAlign, ComponentSize start, ButtonVariant end, IconSlot icon, boolean enabled, Function0 onClick, long color, MutableInteractionSource interactionSource, int changed, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.textAlign = textAlign;
        this.start = start;
        this.end = end;
        this.icon = icon;
        this.enabled = enabled;
        this.onClick = onClick;
        this.color = color;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set on changed before updateChangedFlags so the replayed call is forced to run.
        // Because arguments are matched by position only, swapping start and end here would still
        // compile but pass the size and variant to the wrong slots.
        CactusButtonKt.multilineCactusButton(this.modifier, this.text, this.textAlign, this.start, this.end, this.icon, this.enabled, this.onClick, this.color, this.interactionSource, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
