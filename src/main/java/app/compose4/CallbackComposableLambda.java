/*
 * Captures the arguments of one textualReview call so the call can be replayed later as a
 * two-argument function of a Composer and an Integer. invoke does not use the passed Integer's
 * value; it rebuilds the change mask from the stored flags before delegating.
 */
package app.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import reviews.model.Review;

public final class CallbackComposableLambda implements Function2 {
    public final Review config;
    public final String title;
    public final Modifier modifier;
    public final DetailLayout item;
    public final Function0 onClick;
    public final Function1 onChange;
    /**
     * Change mask stored at capture time; invoke sets its lowest bit before passing it on.
     */
    public final int changedFlags;
    /**
     * Passed to textualReview unchanged as its last argument.
     */
    public final int extraFlags;

    public CallbackComposableLambda(
            Review config,
            String title,
            Modifier modifier,
            DetailLayout item,
            Function0 onClick,
            Function1 onChange,
            int changedFlags,
            int extraFlags) {
        this.config = config;
        this.title = title;
        this.modifier = modifier;
        this.item = item;
        this.onClick = onClick;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // ORing in 1 sets bit 0, which the Compose runtime treats as a forced recomposition of the
        // call; for example, a stored mask of 6 becomes 7 before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function1 changeCallback = onChange;
        int extra = extraFlags;
        TextualReviewKt.textualReview(
                config,
                title,
                modifier,
                item,
                onClick,
                changeCallback,
                composer,
                updateChangedFlags,
                extra);
        return Unit.INSTANCE;
    }
}
