/*
 * Stores every argument of one DraroDexScaffold call so that the same call can be replayed with
 * the same values. invoke takes the composer from its caller and ignores the incoming flags. The
 * fields are read back only in constructor order, so that order must match the parameter order of
 * DraroDexScaffold.
 */
package drarodex;

import androidx.compose.foundation.ScrollState;
import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Re-invokes DraroDexScaffold when its recompose scope restarts.
public final class DraroDexScaffoldLambda implements Function2 {
    public final Function0 onBackClick;
    public final Function0 onHelpClick;
    public final Function0 onOpenDisputeClick;
    public final Function0 onCancelDisputeClick;
    public final Function0 onContactClick;
    public final Function0 onConfirmClick;
    public final Function0 onRetryClick;
    public final Function0 onDismissClick;
    public final boolean enabled;
    public final Modifier modifier;
    public final ScrollState scrollState;
    public final ScaffoldState scaffoldState;
    /**
     * changed and changed1 together hold the change flags for the twelve value parameters.
     * changed1 carries the flags that do not fit in the first int.
     */
    public final int changed;
    public final int changed1;

    public DraroDexScaffoldLambda(Function0 onBackClick, Function0 onHelpClick, Function0 onOpenDisputeClick, Function0 onCancelDisputeClick, Function0 onContactClick, Function0 onConfirmClick, Function0 onRetryClick, Function0 onDismissClick, boolean enabled, Modifier modifier, ScrollState scrollState, ScaffoldState scaffoldState, int changed, int changed1) {
        this.onBackClick = onBackClick;
        this.onHelpClick = onHelpClick;
        this.onOpenDisputeClick = onOpenDisputeClick;
        this.onCancelDisputeClick = onCancelDisputeClick;
        this.onContactClick = onContactClick;
        this.onConfirmClick = onConfirmClick;
        this.onRetryClick = onRetryClick;
        this.onDismissClick = onDismissClick;
        this.enabled = enabled;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.scaffoldState = scaffoldState;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set only on the first mask before conversion, which forces the replayed call to
        // recompose rather than skip. changed1 is converted without that bit. All eight callbacks
        // share the type Function0, so swapping two of them here would still compile but would
        // wire the wrong handler.
        DraroDexScaffoldKt.DraroDexScaffold(this.onBackClick, this.onHelpClick, this.onOpenDisputeClick, this.onCancelDisputeClick, this.onContactClick, this.onConfirmClick, this.onRetryClick, this.onDismissClick, this.enabled, this.modifier, this.scrollState, this.scaffoldState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), 0);
        return Unit.INSTANCE;
    }
}
