/*
 * Restart lambda that redraws the form header using the stored enabled flag and the changed flags
 * from the original call, returning whatever Header returns.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BankAccountFormFlagLambda implements Function2 {
    public final boolean enabled;
    public final int changedFlags;

    public BankAccountFormFlagLambda(boolean z, int i) {
        this.enabled = z;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is discarded after its cast check; the recorded flags are reused
        // instead.
        return BankAccountFormScreenKt.Header(this.enabled, composer, this.changedFlags);
    }
}
