/*
 * Adapts a captured width, modifier and changed flag into a two-argument function that takes a
 * Composer and an Integer and returns whatever StarRatingKt.ValidRating returns for those values.
 */
package app.draw;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class FloatModifierRecomposer implements Function2 {
    public final float width;
    public final Modifier modifier;
    public final int changed;

    public FloatModifierRecomposer(float width, Modifier modifier, int changed)
    {
        this.width = width;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2)
    {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments go out as width, changed, composer, modifier, which is not the order the
        // fields are declared in.
        return StarRatingKt.ValidRating(this.width, this.changed, composer, this.modifier);
    }
}
