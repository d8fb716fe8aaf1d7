/*
 * Restarter that passes its captured flags, color, modifier, title and item list, together with
 * the composer, to PhotoCountKt.updatePhoto and returns that call's result.
 */
package ad.smallhorizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

// Restarts the photo composable when its scope recomposes.
public final class SmallHorizontalItemsLambda implements Function2 {
    public final List items;
    public final String title;
    public final Modifier modifier;
    public final long color;
    public final int changedFlags;

    public SmallHorizontalItemsLambda(List items, String title, Modifier modifier, long color, int changedFlags) {
        this.items = items;
        this.title = title;
        this.modifier = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        ((Integer)changed).intValue();
        // The flags go through untouched here; color is forwarded as the raw long it was captured
        // as, and comes before composer in the argument list.
        return PhotoCountKt.updatePhoto(this.changedFlags, this.color, composer, this.modifier, this.title, this.items);
    }
}
