/*
 * Captures the photo count composable's inputs so the runtime can re-run it; invoke calls
 * PhotoCountKt.photoCount with the items, title, modifier, color and composer, then returns Unit.
 */
package ad.smallhorizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts the photo count composable when its scope recomposes.
public final class SmallHorizontalListLambda implements Function2 {
    public final List items;
    public final String title;
    public final Modifier modifier;
    public final long color;
    public final int changedFlags;
    public final int changedFlags1;

    public SmallHorizontalListLambda(List items, String title, Modifier modifier, long color, int changedFlags, int changedFlags1) {
        this.items = items;
        this.title = title;
        this.modifier = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        ((Integer)changed).intValue();
        // Only the first flag word gets the force bit and updateChangedFlags; for example, a
        // captured 4 becomes updateChangedFlags(5), while changedFlags1 is passed exactly as
        // captured.
        PhotoCountKt.photoCount(this.items, this.title, this.modifier, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
        return Unit.INSTANCE;
    }
}
