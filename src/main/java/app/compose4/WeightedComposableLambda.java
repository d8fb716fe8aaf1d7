/*
 * Captures a layout source, weight, theme, modifier and flag value. On invoke it replays
 * ratingRowWrapper with the given Composer and returns that call's result.
 */
package app.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import reviews.model.Review;

import kotlin.jvm.functions.Function2;

public final class WeightedComposableLambda implements Function2 {
    public final DetailLayout source;
    public final float weight;
    public final Review theme;
    public final Modifier modifier;
    public final int flags;

    public WeightedComposableLambda(
            DetailLayout source,
            float weight,
            Review theme,
            Modifier modifier,
            int flags) {
        this.source = source;
        this.weight = weight;
        this.theme = theme;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The callee takes weight and flags before the composer, then modifier, theme and source;
        // flags are not altered.
        return TextualReviewKt.ratingRowWrapper(weight, flags, composer, modifier, theme, source);
    }
}
