/*
 * Captures two untyped values, a callback, a Modifier and flags, and on invoke draws either the
 * widget list (kind 0) or a bank info row (any other kind). The callback is typed LazyBase but is
 * cast to Function2 in kind 0 and to Function0 otherwise, so the object passed must implement the
 * matching function type.
 */
package app.talvitec.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.lazy.LazyBase;
import it.subito.transactions.impl.actions.sellershowpurchase.bankbic.BankBicComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListSection implements Function2 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final LazyBase callback;
    public final Modifier modifier;
    public final int changed;

    public ListSection(Object first, Object second, LazyBase callback, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0:
                // Kind 0 sets the lowest flag bit and normalises the flags, then returns Unit;
                // first must be a List and second a Function1.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TalviTecWidgetKt.TalviTecWidget(updatedFlags, composer, this.modifier, (List) this.first, (Function1) this.second, (Function2) this.callback);
                return Unit.INSTANCE;
            default:
                Modifier modifier = this.modifier;
                // Passes the raw flags and returns whatever the callee returns; first and second
                // must be Strings.
                return BankBicComponents.BankInfoRowWithFlags(this.changed, composer, modifier, (String) this.first, (String) this.second, (Function0) this.callback);
        }
    }
}
