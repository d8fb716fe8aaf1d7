/*
 * Captures a weight, an enabled switch, a modifier and a flag value, and replays ratingWrapper
 * with them and the Composer given to invoke.
 */
package app.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class WeightedToggleComposableLambda implements Function2 {
    public final float weight;
    public final boolean enabled;
    public final Modifier modifier;
    public final int flags;

    /**
     * Parameter order matches ratingWrapper's argument order minus the composer, which invoke
     * inserts after flags.
     */
    public WeightedToggleComposableLambda(float weight, int flags, Modifier modifier, boolean enabled) {
        this.weight = weight;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        Modifier modifier = this.modifier;
        return TextualReviewKt.ratingWrapper(weight, flags, composer, modifier, enabled);
    }
}
