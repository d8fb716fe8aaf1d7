/*
 * Holds the arguments of one FlowRow call so Compose can run that call again through a
 * two-argument function that takes the Composer and an Integer.
 */
package app.ui.flowrow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LambdaInvoker implements Function2 {
    public final int $changed;
    public final ComposableLambda $content;
    public final float $endPadding;
    public final int $maxLines;
    public final Modifier $modifier;
    public final int $startIdx;
    public final float $startPadding;

    public LambdaInvoker(Modifier modifier, float f, float f2, int i, ComposableLambda lambda, int i2, int i3) {
        this.$modifier = modifier;
        this.$startPadding = f;
        this.$endPadding = f2;
        this.$maxLines = i;
        this.$content = lambda;
        this.$changed = i2;
        this.$startIdx = i3;
    }

    /**
     * The casts throw ClassCastException unless the first argument is a Composer and the second is
     * an Integer.
     */
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored flags before updateChangedFlags derives the flags for
        // this run; the stored arguments are passed in FlowRow's own order.
        FlowRowKt.FlowRow(this.$modifier, this.$startPadding, this.$endPadding, this.$maxLines, this.$content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$startIdx);
        return Unit.INSTANCE;
    }
}
