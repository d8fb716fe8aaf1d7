/*
 * Captures a size, modifier and flag value. On invoke it replays ratingTextWrapper with the given
 * Composer and returns that call's result.
 */
package app.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SizedComposableLambda implements Function2 {
    public final float size;
    public final Modifier modifier;
    public final int flags;

    public SizedComposableLambda(float size, Modifier modifier, int flags) {
        this.size = size;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Argument order is size, flags, composer, modifier, and flags pass through unchanged.
        return TextualReviewKt.ratingTextWrapper(this.size, this.flags, composer, this.modifier);
    }
}
