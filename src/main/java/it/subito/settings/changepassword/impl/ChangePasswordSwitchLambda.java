/*
 * Function2 that can redraw one of three composables, chosen by kind. owner, onClick and callback
 * are reinterpreted for each kind through casts, so the constructor arguments must have types that
 * match the kind. The five-argument constructor fixes kind to 1, while the six-argument one takes
 * kind from its caller.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.textualreview.impl.TextualReviewContentKt;
import it.subito.textualreview.impl.TextualReviewsViewState;
import it.subito.userprofile.impl.ReviewSectionState;
import it.subito.userprofile.impl.ui.UserReviewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangePasswordSwitchLambda implements Function2 {

    public final int kind;
    /**
     * Cast in invoke to ChangePasswordState, TextualReviewsViewState or ReviewSectionState,
     * depending on kind.
     */
    public final Object owner;
    public final Function0 onClick;
    /**
     * Holds a Function1 change source for kind 1 and a Function0 otherwise, so it is declared as
     * kotlin.Function.
     */
    public final kotlin.Function callback;
    public final Modifier modifier;
    public final int changed;

    /**
     * Always kind 1; onCloseClick goes into onClick and changeSource into callback.
     */
    public ChangePasswordSwitchLambda(TextualReviewsViewState content, Function1 changeSource, Function0 onCloseClick, Modifier modifier, int changed) {
        super();
        this.kind = 1;
        this.owner = content;
        this.callback = changeSource;
        this.onClick = onCloseClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * onClose is stored as onClick and onPrimaryClick as callback; kind must not be 1, because
     * that branch casts callback to Function1.
     */
    public ChangePasswordSwitchLambda(Object object, Function0 onClose, Function0 onPrimaryClick, Modifier modifier, int changed, int kind) {
        super();
        this.kind = kind;
        this.owner = object;
        this.onClick = onClose;
        this.callback = onPrimaryClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    // Kind 0 draws the change password buttons, 1 the textual review content, any other the user reviews.
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int changed;
        Composer composer;
        switch(this.kind) {
            case 0: {
                composer = (Composer)composerObj;
                ((Number)changedObj).intValue();
                ChangePasswordState state = (ChangePasswordState)this.owner;
                Modifier modifier = this.modifier;
                // The stored flags go straight to recomposeButtonsColumn, with onClick passed
                // before the callback.
                Object result = ChangePasswordScreenKt.recomposeButtonsColumn(
                        this.changed,
                        composer,
                        modifier,
                        state,
                        this.onClick,
                        (Function0)this.callback);
                return result;
            }
            case 1: {
                composer = (Composer)composerObj;
                ((Number)changedObj).intValue();
                TextualReviewsViewState content = (TextualReviewsViewState)this.owner;
                Modifier modifier = this.modifier;
                changed = this.changed;
                Function1 changeSource = (Function1)this.callback;
                // Returns whatever the scoped content returns, without changing the flags.
                Object result = TextualReviewContentKt.ScrollableContentScoped(
                        changed,
                        composer,
                        modifier,
                        content,
                        this.onClick,
                        changeSource);
                return result;
            }
            default: {
                composer = (Composer)composerObj;
                ((Number)changedObj).intValue();
                // Only this branch sets bit 0 and runs updateChangedFlags, so a stored 4 becomes 5
                // first, and it returns Unit rather than a callee result.
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserReviewsKt.UserReviews(((ReviewSectionState)this.owner), this.onClick, ((Function0)this.callback), this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
