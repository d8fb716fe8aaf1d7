/*
 * Holds every argument of the review content composable. When invoked with a Composer, it replays
 * them through recomposeReviewContent and returns that helper's result; the Int argument is
 * unboxed and dropped.
 */
package it.subito.textualreview.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReviewContentLambda implements Function2 {
    public final TextualReviewsViewState state;
    public final Function0 onSendClick;
    public final Function0 onLinkClick;
    public final Function1 onTextChange;
    public final Function0 onRetryClick;
    public final Modifier modifier;
    public final int changed;

    /**
     * The constructor order differs from the helper's: onTextChange comes fourth here but last
     * there, and onRetryClick moves ahead of it.
     */
    public ReviewContentLambda(TextualReviewsViewState textualReviewsViewState, Function0 function0, Function0 function02, Function1 function1, Function0 function03, Modifier modifier, int i) {
        this.state = textualReviewsViewState;
        this.onSendClick = function0;
        this.onLinkClick = function02;
        this.onTextChange = function1;
        this.onRetryClick = function03;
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
        Function0 function0 = this.onSendClick;
        Function0 function02 = this.onLinkClick;
        Function1 function1 = this.onTextChange;
        // onSendClick, onLinkClick and onRetryClick are all Function0, so only their positions
        // keep each click wired to the right action.
        return TextualReviewContentKt.recomposeReviewContent(i2, composer, modifier, textualReviewsViewState, function0, function02, this.onRetryClick, function1);
    }
}
