/*
 * Holds three untyped arguments plus flags and, when invoked with a Composer, calls one of two
 * composables chosen by kind. What first, second and third mean depends on kind, so callers must
 * put each value in the slot that the matching branch casts it to, or invoke throws
 * ClassCastException.
 */
package app.talvitec.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup;
import it.subito.transactions.impl.actions.buyerreturn.composables.components.PhoneFieldBlockKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredComposable implements Function2 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    public DeferredComposable(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int kind = this.kind;
        int changed = this.changed;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Kind 0 passes the stored flags unchanged and returns the callee's result; here
                // third is the Modifier, first the group and second the Function0.
                return TalviTecWidgetKt.updateTalviTecHeader(changed, composer, (Modifier) third, (FormattedPaidOptionGroup) first, (Function0) second);
            default:
                // Only this branch adjusts the flags, setting the lowest bit before
                // updateChangedFlags; first and second are Strings and third a Function1.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PhoneFieldBlockKt.PhoneFieldBlock((String) first, (String) second, (Function1) third, composer, updatedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
