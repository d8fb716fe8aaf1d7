/*
 * Re-invokes VerticalGradientKt.verticalGradient with the stored item list, spacing and modifier
 * whenever Compose calls it, returning Unit.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContent implements Function2 {
    public final List items;
    public final float spacing;
    public final Modifier modifier;
    public final int changedFlags;

    public ListContent(List items, float spacing, Modifier modifier, int changedFlags) {
        this.items = items;
        this.spacing = spacing;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored flags get 1 ORed in and pass through updateChangedFlags; the changed argument
        // unboxed above is not used.
        int flags = this.changedFlags | 1;
        float spacing = this.spacing;
        Modifier modifier = this.modifier;
        // The list handed on is the same reference given to the constructor.
        VerticalGradientKt.verticalGradient(this.items, spacing, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
