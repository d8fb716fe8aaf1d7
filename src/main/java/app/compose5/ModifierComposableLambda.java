/*
 * Function2 that stores a Modifier and changed flags. On invoke it casts the first argument to
 * Composer, ignores the second, and returns the result of GeoBoostCarousel.updateHeader.
 */
package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ModifierComposableLambda implements Function2 {

    public final Modifier modifier;
    public final int changedFlags;

    public ModifierComposableLambda(Modifier modifier, int changedFlags) {
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        return GeoBoostCarousel.updateHeader(modifier, composer, changedFlags);
    }
}
