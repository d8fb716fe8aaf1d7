/*
 * Captures a modifier and Compose change flags so the payin loading placeholder can be invoked
 * later as a two-argument function of composer and flags.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ModifierContent implements Function2 {
    public final int $$changed;
    public final androidx.compose.ui.Modifier $modifier;

    public ModifierContent(androidx.compose.ui.Modifier modifier, int changed) {
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // The captured flags are passed on unchanged, and the delegate's return value becomes this
        // function's result.
        return PayoutMethodsContent.updatePayinLoadingPlaceholder(this.$modifier, composer, this.$$changed);
    }
}
