/*
 * Keeps the arguments of one CactusRadioButtonRowRes call, starting with an int flags value and a
 * nullable boxed Integer count, and replays that call when invoked with a Composer. The call gets
 * only two flag words, both recomputed in invoke, and the result is always Unit.
 */
package app.ui.controls;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ControlsLambda implements Function2 {

    public final Function0 onClick;
    public final boolean enabled;
    public final Modifier modifier;
    public final boolean selected;
    /**
     * flags is a plain argument of the call and is passed first; it is not one of the words run
     * through updateChangedFlags.
     */
    public final int flags;
    public final Edge colors;
    /**
     * Because it is boxed, count may be null, and it is forwarded as is without unboxing.
     */
    public final Integer count;
    public final Function2 content;
    public final MutableInteractionSource interactionSource;
    public final long color;
    public final PaddingValues contentPadding;
    public final int extraFlags1;
    public final int extraFlags2;

    public ControlsLambda(int flags, Function0 onClick, boolean enabled, Modifier modifier, Edge colors, Integer count, Function2 content, MutableInteractionSource interactionSource, boolean selected, long color, PaddingValues contentPadding, int extraFlags1, int extraFlags2) {
        this.flags = flags;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
        this.colors = colors;
        this.count = count;
        this.content = content;
        this.interactionSource = interactionSource;
        this.selected = selected;
        this.color = color;
        this.contentPadding = contentPadding;
        this.extraFlags1 = extraFlags1;
        this.extraFlags2 = extraFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // Only the first word has the lowest bit ORed in, the bit Compose reads as forcing the
        // call; there is no third word as in the layout and text variants.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags1 | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags2);
        long color = this.color;
        PaddingValues paddingValues = this.contentPadding;
        CactusRadioButtonRowKt.CactusRadioButtonRowRes(this.flags, this.onClick, this.enabled, this.modifier, this.colors, this.count, this.content, this.interactionSource, this.selected, color, paddingValues, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
