/*
 * Re-invokes ErrorDialog with the click callback and state value captured at construction. The
 * stored change flags are passed with bit 0 set.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReasonComposableUpdateLambda implements Function2 {
    public final int stateFlags;
    public final Function0 onClick;
    public final int changed;

    /**
     * The constructor order (stateFlags, changed, onClick) differs from ErrorDialog's argument
     * order (onClick, stateFlags), so callers must match this signature rather than the dialog's.
     */
    public ReasonComposableUpdateLambda(int stateFlags, int changed, Function0 onClick) {
        this.stateFlags = stateFlags;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, changed 2 becomes 3 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ErrorDialogKt.ErrorDialog(this.onClick, this.stateFlags, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
