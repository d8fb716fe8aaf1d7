/*
 * Replays a CactusRadio call with the enabled state, modifier, click handler, selection,
 * interaction source and colors captured at construction, and supplies the Composer at invoke
 * time.
 */
package app.ui.controls;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.RadioButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RadioButtonLambda implements Function2 {

    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean selected;
    public final MutableInteractionSource interactionSource;
    public final RadioButtonColors colors;
    /**
     * This is the only flag word kept; invoke sets its lowest bit and runs it through
     * updateChangedFlags before the call.
     */
    public final int changed;

    public RadioButtonLambda(boolean enabled, Modifier modifier, Function0 onClick, boolean selected, MutableInteractionSource interactionSource, RadioButtonColors colors, int changed) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.selected = selected;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // Throws a ClassCastException unless it is given a Composer.
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MutableInteractionSource interactionSource = this.interactionSource;
        RadioButtonColors colors = this.colors;
        // The final argument is the literal 0 rather than a stored value, so every replay passes 0
        // there; the changed argument of invoke is unboxed but never used.
        RadioKt.CactusRadio(this.enabled, this.modifier, this.onClick, this.selected, interactionSource, colors, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
