/*
 * Stores an int value, flags, a modifier and a click callback. On invoke it calls
 * recomposeReviewCounter with them and the Composer, ignoring the Int argument.
 */
package it.subito.textualreview.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReviewComposableLambdaTwo implements Function2 {
    public final int value;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    /**
     * The two leading parameters are both ints, so the order value then changed must be kept; a
     * swap compiles silently.
     */
    public ReviewComposableLambdaTwo(int i, int i2, Modifier modifier, Function0 function0) {
        this.value = i;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.value;
        Modifier modifier = this.modifier;
        int i2 = this.changed;
        return TextualReviewContentKt.recomposeReviewCounter(i, i2, composer, modifier, this.onClick);
    }
}
