/*
 * Calls one of two composables again with captured arguments when Compose invokes it with a
 * Composer and an Integer of changed flags. Variant 0 renders the reasons list, using firstArg as
 * the reason list, secondArg as the selected reason and callback as the selection handler. Any
 * other variant renders ConfirmActions, with firstArg as an Integer and secondArg and callback as
 * its two actions. The fields are untyped, so pairing a variant with the wrong arguments surfaces
 * as a ClassCastException at invoke.
 */
package it.subito.syvonex.impl.delete.mvi;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import callback.Callback;
import components.ConfirmActionsKt;
import it.subito.syvonex.impl.delete.DeleteReason;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeleteReasonsComposableLambda implements Function2 {
    // Selects which composable invoke() renders
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final Callback callback;
    public final Modifier modifier;
    /**
     * Changed flags captured from the original call; invoke uses these rather than the value of
     * its Integer argument.
     */
    public final int changedBits;

    public DeleteReasonsComposableLambda(Object firstArg, Object secondArg, Callback callback, Modifier modifier, int changedBits, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.callback = callback;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Passes changedBits through unmodified and returns whatever
                // deleteReasonsListWithFlags returns, unlike the default branch, which adjusts the
                // flags itself.
                return DeleteReasonsContentKt.deleteReasonsListWithFlags(this.changedBits, composer, this.modifier, (DeleteReason) this.secondArg, (List) this.firstArg, (Function1) this.callback);
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Sets the lowest bit, which Compose treats as a forced recomposition, then
                // normalises the flags with updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ConfirmActionsKt.ConfirmActions((Integer) this.firstArg, (Function0) this.secondArg, (Function0) this.callback, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
