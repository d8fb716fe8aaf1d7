/*
 * Captures one cactusButton call and replays it when invoked with a Composer, returning Unit. The
 * captured values are text, a size, a variant, an icon slot, an enabled state, a click callback, a
 * colour and an interaction source.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InteractiveContentWrapper implements Function2 {

    public final Modifier modifier;
    public final String text;
    public final ComponentSize item;
    public final ButtonVariant secondaryItem;
    public final IconSlot icon;
    public final boolean enabled;
    public final Function0 onClick;
    public final long color;
    public final MutableInteractionSource interactionSource;
    /**
     * changed is the call's per-parameter mask. changedSecond is passed as the final int exactly
     * as stored, with no bit set and no updateChangedFlags, which matches how the other wrappers
     * treat their trailing mask.
     */
    public final int changed;
    public final int changedSecond;

    public InteractiveContentWrapper(Modifier modifier, String text, ComponentSize item, ButtonVariant secondaryItem, IconSlot icon, boolean enabled, Function0 onClick, long color, MutableInteractionSource interactionSource, int changed, int changedSecond) {
        this.modifier = modifier;
        this.text = text;
        this.item = item;
        this.secondaryItem = secondaryItem;
        this.icon = icon;
        this.enabled = enabled;
        this.onClick = onClick;
        this.color = color;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.changedSecond = changedSecond;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only changed gets bit 0 and updateChangedFlags, so a stored changed of 6 reaches
        // cactusButton as updateChangedFlags(7), followed by changedSecond untouched.
        CactusButtonKt.cactusButton(this.modifier, this.text, this.item, this.secondaryItem, this.icon, this.enabled, this.onClick, this.color, this.interactionSource, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedSecond);
        return Unit.INSTANCE;
    }
}
