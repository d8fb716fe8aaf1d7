/*
 * Stores a modifier and two flag ints. On invoke it calls recomposeReviewHeader with them and the
 * given Composer; the Int argument is ignored.
 */
package it.subito.textualreview.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ReviewComposableLambda implements Function2 {
    public final int changed;
    public final Modifier modifier;
    public final int defaults;

    /**
     * The argument order is modifier, changed, defaults. Both flags are ints, so swapping them
     * compiles but passes the wrong values.
     */
    public ReviewComposableLambda(Modifier modifier, int i, int i2) {
        this.changed = i;
        this.modifier = modifier;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.changed;
        Modifier modifier = this.modifier;
        int i2 = this.defaults;
        return TextualReviewContentKt.recomposeReviewHeader(modifier, composer, i, i2);
    }
}
