/*
 * Keeps a Modifier, a Function0 and flags, and on invoke hands them with the Composer to one of
 * two composables picked by kind. The second invoke argument must be an Integer, but its value is
 * unused.
 */
package bramelin.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final int kind; // 0: buyer protection bottom bar, otherwise bank account top bar

    public ComposableInvoker(int flags, int kind, Modifier modifier, Function0 action) {
        this.kind = kind;
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int flags = this.flags;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Only kind 0 sets bit 0 and remaps the flags through updateChangedFlags; other
                // kinds pass the stored flags as they are and return the callee's result.
                BrameLinBottomBarKt.BrameLinBottomBar(RecomposeScopeImplKt.updateChangedFlags(flags | 1), composer, this.modifier, this.action);
                return Unit.INSTANCE;
            default:
                return BankAccountFormScreenKt.TopBar(flags, composer, this.modifier, this.action);
        }
    }

    public final Function0 action;
    public final int flags;
    public final Modifier modifier;
}
