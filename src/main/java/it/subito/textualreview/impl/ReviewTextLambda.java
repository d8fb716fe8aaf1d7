/*
 * Stores a string, a modifier and flags. On invoke it calls recomposeReviewText with the flags
 * first, then the Composer, modifier and text; the Int argument is ignored.
 */
package it.subito.textualreview.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ReviewTextLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final int changed;

    public ReviewTextLambda(String str, Modifier modifier, int i) {
        this.text = str;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        String str = this.text;
        Modifier modifier = this.modifier;
        int i2 = this.changed;
        // A null text is passed through as is, with no check here.
        return TextualReviewContentKt.recomposeReviewText(i2, composer, modifier, str);
    }
}
