/*
 * One Function2 type serves two recompose callbacks, chosen by kind. Kind 0 re-renders
 * ItemReturnReasonsBottomSheet. Kind 1 re-renders ReviewContent. The shared fields payload,
 * onDismiss and modifierOrState hold different types for each kind. invoke casts them back
 * according to kind and sets bit 0 of the stored change flags before each call.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.userprofile.impl.ReviewSectionState;
import it.subito.userprofile.impl.ui.UserReviewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReturnSheetOrPanelLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final Function0 onDismiss;
    public final Object modifierOrState;
    public final int changed;

    /**
     * Sets kind 0: payload holds the reason-selection function, onDismiss holds the dismiss
     * callback and modifierOrState holds the sheet state.
     */
    public ReturnSheetOrPanelLambda(Function0 onDismiss, Function1 onReasonSelected, SheetState sheetState, int changed) {
        this.kind = 0;
        this.onDismiss = onDismiss;
        this.payload = onReasonSelected;
        this.modifierOrState = sheetState;
        this.changed = changed;
    }

    /**
     * Sets kind 1: payload holds the review section, onDismiss holds the navigate callback and
     * modifierOrState holds the modifier.
     */
    public ReturnSheetOrPanelLambda(ReviewSectionState.ReviewSectionEnabled.ReviewSectionContent reviewSection, Function0 navigate, Modifier modifier, int changed) {
        this.kind = 1;
        this.payload = reviewSection;
        this.onDismiss = navigate;
        this.modifierOrState = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the constructors set kind, and they set only 0 or 1, so each branch's casts match
        // the types stored alongside that kind.
        switch (i) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ItemReturnReasonsBottomSheetKt.ItemReturnReasonsBottomSheet(this.onDismiss, (Function1) this.payload, (SheetState) this.modifierOrState, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Handles kind 1; any other value would also land here and cast payload to a review
            // section.
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserReviewsKt.ReviewContent((ReviewSectionState.ReviewSectionEnabled.ReviewSectionContent) this.payload, this.onDismiss, (Modifier) this.modifierOrState, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
