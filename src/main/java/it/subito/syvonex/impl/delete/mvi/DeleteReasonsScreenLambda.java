/*
 * Holds every argument of one DeleteReasonsContent call so Compose can call it again with the same
 * values on recomposition. invoke takes a Composer and an Integer, ignores the Integer's value,
 * and forwards the captured confirm text, callbacks, modifier, reasons list, selected reason and
 * enabled flag.
 */
package it.subito.syvonex.impl.delete.mvi;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.syvonex.impl.delete.DeleteReason;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeleteReasonsScreenLambda implements Function2 {
    public final String $confirmText;
    public final Function0 $onConfirm;
    public final Function1 $onReasonSelected;
    public final Modifier $reasonsModifier;
    public final List $reasonsState;
    public final DeleteReason $selectedReason;
    public final boolean $actionEnabled;
    /**
     * Changed flags of the original call; invoke sets their lowest bit, which marks a forced
     * recomposition, and normalises them with updateChangedFlags before passing them on.
     */
    public final int $$changed;

    public DeleteReasonsScreenLambda(String str, Function0 function0, Function1 function1, Modifier modifier, List list, DeleteReason deleteReason, boolean z, int i) {
        this.$confirmText = str;
        this.$onConfirm = function0;
        this.$onReasonSelected = function1;
        this.$reasonsModifier = modifier;
        this.$reasonsState = list;
        this.$selectedReason = deleteReason;
        this.$actionEnabled = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Composer comes from the first argument, and the arguments follow
        // DeleteReasonsContent's order, with the adjusted flags last.
        DeleteReasonsContentKt.DeleteReasonsContent(this.$confirmText, this.$onConfirm, this.$onReasonSelected, this.$reasonsModifier, this.$reasonsState, this.$selectedReason, this.$actionEnabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
