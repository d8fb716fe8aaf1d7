/*
 * Captures a style, a changed flag, a color and a modifier, then on invocation with a Composer and
 * an Integer passes them to StarRatingKt.FilledStar and returns its result.
 */
package app.draw;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class LongRecomposeLambda implements Function2 {
    public final long color;
    public final int style;
    public final Modifier modifier;
    public final int changed;

    /**
     * Constructor parameter order (style, changed, color, modifier) differs from field order, so
     * callers must match it positionally.
     */
    public LongRecomposeLambda(int style, int changed, long color, Modifier modifier)
    {
        this.color = color;
        this.style = style;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2)
    {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return StarRatingKt.FilledStar(this.style, this.changed, this.color, composer, this.modifier);
    }
}
