/*
 * Wraps a call to one of two composable functions, with its captured arguments, as a Function2
 * taking the Composer and an Integer. Variant picks the callee, first and second hold its two
 * arguments, and changed holds the caller's change flags; invoke casts each field to the type its
 * branch needs.
 */
package it.subito.complaint.impl.presentation.reasons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import complaint2.ComplaintReason;

import app.ui.passwordexpired.PasswordExpiredScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReasonsActionLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    /**
     * A ComplaintReason in variant 0 and a String otherwise; a value of another type makes invoke
     * throw ClassCastException.
     */
    public final Object first;
    /**
     * A Modifier in variant 0 and a Function0 otherwise.
     */
    public final Object second;
    public final int changed;

    public ReasonsActionLambda(int changed, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                ComplaintReason complaintReason = (ComplaintReason) this.first;
                Modifier modifier = (Modifier) this.second;
                // This branch returns whatever the callee returns and passes changed unaltered.
                return ComplaintReasonsScreenKt.updateComplaintReasonListHeaderItem(this.changed, complaintReason, composer, modifier);
            }
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // ORing in 1 sets the lowest flag bit before updateChangedFlags, so changed 4 is
                // passed on as 5.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text = (String) this.first;
                Function0 function0 = (Function0) this.second;
                PasswordExpiredScreenKt.PasswordExpiredScreen(text, function0, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
