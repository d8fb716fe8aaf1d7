/*
 * Keeps TextualReviewContent's state, five callbacks, modifier and flags. On invoke it calls
 * TextualReviewContent with them and returns Unit; the Int argument is ignored.
 */
package it.subito.textualreview.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextualReviewContentLambda implements Function2 {
    public final TextualReviewsViewState state;
    public final Function0 onBackClick;
    public final Function1 onTextChange;
    public final Function0 onSendClick;
    public final Function0 onLinkClick;
    public final Function0 onRetryClick;
    public final Modifier modifier;
    public final int changed;

    /**
     * Four of the callbacks are Function0, so the order back, text change, send, link, retry must
     * match the caller. A swap among the Function0 ones compiles but misroutes clicks.
     */
    public TextualReviewContentLambda(TextualReviewsViewState textualReviewsViewState, Function0 function0, Function1 function1, Function0 function02, Function0 function03, Function0 function04, Modifier modifier, int i) {
        this.state = textualReviewsViewState;
        this.onBackClick = function0;
        this.onTextChange = function1;
        this.onSendClick = function02;
        this.onLinkClick = function03;
        this.onRetryClick = function04;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is forced on before Compose normalises the flags: changed 0 becomes 1,
        // and 4 becomes 5.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TextualReviewsViewState textualReviewsViewState = this.state;
        Function0 function0 = this.onRetryClick;
        Modifier modifier = this.modifier;
        // The updated flags reach TextualReviewContent, not the stored ones.
        TextualReviewContentKt.TextualReviewContent(textualReviewsViewState, this.onBackClick, this.onTextChange, this.onSendClick, this.onLinkClick, function0, modifier, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
