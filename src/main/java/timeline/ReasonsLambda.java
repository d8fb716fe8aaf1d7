/*
 * Function2 that renders either a step indicator or a complaint reason list item, chosen by kind,
 * which each constructor fixes. item holds a StepStatus or a ComplaintReason and extra holds an
 * Icon2 or a Function1 click handler; both are stored as Object and cast back in invoke to match
 * the kind. Both branches check the Integer argument only for null.
 */
package timeline;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import common.icon.Icon2;
import complaint2.ComplaintReason;
import it.subito.complaint.impl.presentation.reasons.ComplaintReasonsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReasonsLambda implements Function2 {
    public ReasonsLambda(Modifier modifier, StepStatus stepStatus, Icon2 icon, boolean enabled, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.item = stepStatus;
        this.extra = icon;
        this.enabled = enabled;
        this.flags = flags;
    }

    public ReasonsLambda(ComplaintReason complaintReason, boolean enabled, Function1 onReasonClicked, Modifier modifier, int flags) {
        this.kind = 1;
        this.item = complaintReason;
        this.enabled = enabled;
        this.extra = onReasonClicked;
        this.modifier = modifier;
        this.flags = flags;
    }

    // 0: step indicator, 1: complaint reason item
    public final int kind;
    public final Object item;
    public final boolean enabled;
    public final Object extra;
    public final Modifier modifier;
    public final int flags;

    @Override
    public final Object invoke(Object o, Object integer) {
        // The indicator branch sets the lowest flag bit and converts the flags with
        // updateChangedFlags before the call, then returns Unit, while the reason branch passes
        // the stored flags unchanged and returns whatever updateComplaintReasonListItem returns.
        switch (this.kind){
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) integer).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StepIndicatorKt.stepIndicator(this.modifier, (StepStatus) this.item, (Icon2) this.extra, this.enabled, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Reached for kind 1; any value other than 0 would land here, but only the two
            // constructors set kind.
            default: {
                Composer composer = (Composer) o;
                ((Integer) integer).getClass();
                return ComplaintReasonsScreenKt.updateComplaintReasonListItem(this.flags, (ComplaintReason) this.item, composer, this.modifier, (Function1) this.extra, this.enabled);
            }
        }
    }
}
