/*
 * Binds a modifier and a changed flag to StarRatingKt.DisabledRating so the pair can be replayed
 * later by calling invoke with a Composer; the call's result is returned as is.
 */
package app.draw;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ModifierIntRecomposeLambda implements Function2 {
    public final Modifier modifier;
    public final int changed;

    public ModifierIntRecomposeLambda(Modifier modifier, int changed)
    {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2)
    {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return StarRatingKt.DisabledRating(this.modifier, composer, this.changed);
    }
}
