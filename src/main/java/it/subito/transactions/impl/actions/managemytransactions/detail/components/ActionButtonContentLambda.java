/*
 * Holds the modifier, retry callback and change flags for one call to the retry scaffold
 * composable. Each invoke makes that call again with the Composer it receives and returns Unit.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContentLambda implements Function2 {
    public final int $$changed;
    public final Function0 $onRetryClick;
    public final Modifier $modifier;

    /**
     * The constructor takes the flags first, but invoke passes them after the modifier and
     * callback, in the order the scaffold expects.
     */
    public ActionButtonContentLambda(int changed, Modifier modifier, Function0 onRetryClick) {
        this.$onRetryClick = onRetryClick;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting the low bit of the flags makes the scaffold recompose; the default mask 0 keeps
        // every captured argument.
        ManageMyTransactionsDetailRetryScaffoldKt.ManageMyTransactionsDetailRetryScaffold(this.$modifier, this.$onRetryClick, p, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
