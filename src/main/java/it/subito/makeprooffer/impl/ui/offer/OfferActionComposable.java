/*
 * Holds a modifier, an action callback and a flags int. When Compose calls it with a Composer, it
 * runs one of three composable functions chosen by classId. The Integer argument is unboxed and
 * ignored, and only the stored flags reach the callee. The three-argument constructor always picks
 * the default branch.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.tos.impl.disclaimer.ToSDisclaimerKt;
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OfferActionComposable implements Function2 {
    /**
     * 0 selects updateTopBar, 1 selects ToSDisclaimer, and any other value selects infoCta.
     */
    public final int classId;
    public final Modifier $modifier;
    public final Function0 $onAction;
    public final int $$dirty;

    /**
     * Flags come first and classId second, the reverse of the field order.
     */
    public OfferActionComposable(int i, int i2, Modifier modifier, Function0 function0) {
        this.classId = i2;
        this.$modifier = modifier;
        this.$onAction = function0;
        this.$$dirty = i;
    }

    public OfferActionComposable(int i, Modifier modifier, Function0 function0) {
        this.classId = 2;
        this.$onAction = function0;
        this.$modifier = modifier;
        this.$$dirty = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return OfferScreenKt.updateTopBar(this.$$dirty, composer, this.$modifier, this.$onAction);
            case 1:
                // Only this branch ORs in bit 1 and passes the flags through updateChangedFlags.
                // It also returns Unit itself rather than the callee's result.
                ToSDisclaimerKt.ToSDisclaimer(RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1), composer, this.$modifier, this.$onAction);
                return Unit.INSTANCE;
            default:
                return TwoFactorAuthenticatorContentKt.infoCta(this.$$dirty, composer, this.$modifier, this.$onAction);
        }
    }
}
