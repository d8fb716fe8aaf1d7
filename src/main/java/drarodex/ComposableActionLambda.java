/*
 * Packs the arguments of one of three composable calls so that a recompose scope can replay the
 * call later through invoke. The kind field picks the target and sets how payload is cast. For
 * kind 0 the payload is a second click callback, for kind 1 it is a summary bar model, and for any
 * other kind it is a no-content review state. The shorter constructor always sets kind 0, which
 * matches the cast in that branch.
 */
package drarodex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.userprofile.impl.ReviewSectionState.ReviewSectionEnabled.ReviewSectionNoContent;
import it.subito.userprofile.impl.ui.UserReviewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.widgets.SummaryBarModel;
import app.compose.widgets.SummaryKt;

public final class ComposableActionLambda implements Function2 {
    // Selects which composable is re-invoked.
    public final int kind;
    public final Object payload;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    /**
     * The arguments arrive in a different order from the other constructor. The payload must hold
     * the type that the chosen kind casts to, or invoke throws ClassCastException.
     */
    public ComposableActionLambda(int changed, int kind, Modifier modifier, Object payload, Function0 onClick) {
        this.kind = kind;
        this.payload = payload;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The composer argument is passed on, but each branch uses the stored changed value, not
        // the incoming one.
        switch (kind) {
            case 0:
                Modifier modifier = this.modifier;
                return DraroDexScaffoldKt.updateBottomContent$lambda$3$lambda$2(this.changed, composer, modifier, this.onClick, (Function0) this.payload);
            case 1:
                // Only this branch sets bit 0 and converts the flags itself before calling the
                // summary bar. For example, a stored changed of 0 is passed as
                // updateChangedFlags(1).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 onSummaryClick = this.onClick;
                Modifier summaryModifier = this.modifier;
                SummaryKt.SummaryBar((SummaryBarModel) this.payload, onSummaryClick, summaryModifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any kind other than 0 and 1, such as 2, lands here.
            default:
                Modifier reviewModifier = this.modifier;
                return UserReviewsKt.NoReview$lambda$4(this.changed, composer, reviewModifier, (ReviewSectionNoContent) this.payload, this.onClick);
        }
    }

    public ComposableActionLambda(Function0 onClick, Function0 onSecondaryClick, Modifier modifier, int changed) {
        this.kind = 0;
        this.onClick = onClick;
        this.payload = onSecondaryClick;
        this.modifier = modifier;
        this.changed = changed;
    }
}
