/*
 * Replays a PayoutMethodsSection call using the Composer passed to invoke. The payout state, the
 * item click handler, the two actions, the modifier and the flags are the ones captured at
 * construction.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PayoutMethodsLambda implements Function2 {
    public final PayoutMethodsViewState.PayoutMethodsState state;
    /**
     * Handler called with a clicked item. The section receives it as its last argument.
     */
    public final Function1 onItemClick;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Modifier modifier;
    /**
     * Flags of the original call. The Integer given to invoke is unboxed and then discarded.
     */
    public final int changedFlags;

    public PayoutMethodsLambda(PayoutMethodsViewState.PayoutMethodsState payoutMethodsState, Function1 function1, Function0 function0, Function0 function02, Modifier modifier, int i) {
        this.state = payoutMethodsState;
        this.onItemClick = function1;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments follow the callee's order, not the field order: primaryAction and
        // secondaryAction come before onItemClick. The flags pass with the force bit set.
        return PayoutMethodsContent.PayoutMethodsSection(this.changedFlags | 1, composer, this.modifier, this.state, this.primaryAction, this.secondaryAction, this.onItemClick);
    }
}
