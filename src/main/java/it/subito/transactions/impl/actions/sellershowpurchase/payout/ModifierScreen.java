/*
 * Captures a modifier and change flags so the payin empty state can later be invoked from just a
 * composer, as a two-argument function value.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ModifierScreen implements Function2 {
    public final int $$changed;
    public final androidx.compose.ui.Modifier $modifier;

    public ModifierScreen(androidx.compose.ui.Modifier modifier, int changed) {
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // The stored flags go through untouched, and the delegate's result is returned as is.
        return PayoutMethodsContent.updatePayinEmptyState(this.$modifier, composer, this.$$changed);
    }
}
