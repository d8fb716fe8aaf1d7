/*
 * Stores a modifier and two ints and, when invoked with a Composer and an Integer, calls
 * StarRatingKt.UnfilledStar and returns its result.
 */
package app.draw;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ModifierIntRecomposer implements Function2 {
    public final Modifier modifier;
    public final int flags;
    public final int changed;

    public ModifierIntRecomposer(Modifier modifier, int flags, int changed)
    {
        this.flags = flags;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2)
    {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // flags precedes changed in this call, matching the constructor's second and third
        // parameters.
        return StarRatingKt.UnfilledStar(this.modifier, composer, this.flags, this.changed);
    }
}
