/*
 * Holds the arguments of the review-actions composable. When invoked with a Composer, it calls
 * recomposeReviewActions with them and returns that call's result. The Int second argument is
 * unboxed and ignored; only the stored changed flags are passed on.
 */
package it.subito.textualreview.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReviewActionsLambda implements Function2 {
    public final TextualReviewsViewState state;
    public final Function0 onSubmit;
    public final Function0 onRetry;
    public final Modifier modifier;
    public final int changed;

    public ReviewActionsLambda(TextualReviewsViewState textualReviewsViewState, Function0 function0, Function0 function02, Modifier modifier, int i) {
        this.state = textualReviewsViewState;
        this.onSubmit = function0;
        this.onRetry = function02;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        TextualReviewsViewState textualReviewsViewState = this.state;
        Modifier modifier = this.modifier;
        int i2 = this.changed;
        // The helper takes changed first and the two callbacks last. onSubmit and onRetry share a
        // type, so swapping them would compile yet route clicks to the wrong action.
        return TextualReviewContentKt.recomposeReviewActions(i2, composer, modifier, textualReviewsViewState, this.onSubmit, this.onRetry);
    }
}
