/*
 * Holds a modifier, width, color and two flag ints captured at construction. When invoked with a
 * Composer and an Integer, it forwards them unchanged to StarRatingKt.PartialStar and returns that
 * call's result.
 */
package app.draw;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class FloatRecomposeLambda implements Function2 {
    public final float width;
    public final long color;
    public final int changed;
    public final Modifier modifier;
    public final int defaultFlags;

    public FloatRecomposeLambda(Modifier modifier, float width, long color, int changed, int defaultFlags)
    {
        this.width = width;
        this.color = color;
        this.changed = changed;
        this.modifier = modifier;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2)
    {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return StarRatingKt.PartialStar(this.modifier, this.width, this.color, composer, this.changed, this.defaultFlags);
    }
}
