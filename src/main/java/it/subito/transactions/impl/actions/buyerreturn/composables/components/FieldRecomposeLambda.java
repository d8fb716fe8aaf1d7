/*
 * Re-invokes FormFooter with the supplied composer. It passes along the captured change flags with
 * bit 0 forced on.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FieldRecomposeLambda implements Function2 {
    public final int changedFlags;

    public FieldRecomposeLambda(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, stored flags 4 become 5 before updateChangedFlags; the Integer passed to
        // invoke is cast and discarded, and a non-Integer would throw ClassCastException.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FormFooterKt.FormFooter(composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
