/*
 * Captures the eight arguments of StarRatingKt.RatingBar and replays that call with the supplied
 * Composer each time invoke runs. It returns Unit rather than any result of the call. The changed
 * flags are adjusted before each replay, while the default flags are forwarded untouched.
 */
package app.draw;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedRecomposeLambda implements Function2 {
    public final float strokeWidth;
    public final Modifier modifier;
    public final int tint;
    public final long background;
    public final int shape;
    public final float alpha;
    public final int changedFlags;
    public final int defaultFlags;

    public SizedRecomposeLambda(float strokeWidth, Modifier modifier, int tint, long background, int shape, float alpha, int changedFlags, int defaultFlags)
    {
        this.strokeWidth = strokeWidth;
        this.modifier = modifier;
        this.tint = tint;
        this.background = background;
        this.shape = shape;
        this.alpha = alpha;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2)
    {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Fields are copied to locals in the same order they are passed, so the call below reads
        // as the parameter list of RatingBar.
        float strokeWidth = this.strokeWidth;
        Modifier modifier = this.modifier;
        int tint = this.tint;
        long background = this.background;
        int shape = this.shape;
        float alpha = this.alpha;
        // changedFlags | 1 sets bit 0, e.g. 6 (0b110) becomes 7 (0b111), and that value then goes
        // through Compose's updateChangedFlags before RatingBar sees it.
        StarRatingKt.RatingBar(strokeWidth, modifier, tint, background, shape, alpha, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
