/*
 * Holds the flags, modifier, transaction list and item click callback for one ActionButtonList
 * call. Each invoke repeats that call with the Composer it receives.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MMTDetailContentLambda implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final Function1 $onItemClick;
    public final List $transactions;

    /**
     * The constructor order is flags, modifier, list, callback. ActionButtonList instead takes the
     * flags first, then the Composer, then the modifier, list and callback.
     */
    public MMTDetailContentLambda(int i, Modifier modifier, List list, Function1 function1) {
        this.$transactions = list;
        this.$onItemClick = function1;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p = (Composer) obj;
        ((Number) obj2).intValue();
        // The low bit is set on the captured flags before they are passed on.
        MMTDetailContentKt.ActionButtonList(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), p, this.$modifier, this.$transactions, this.$onItemClick);
        return Unit.INSTANCE;
    }
}
