/*
 * Captures a modifier and change flags so the top bar title composable can be run again later from
 * a composer alone, returning Unit once it finishes.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLayout implements Function2 {
    public final int $$changed;
    public final androidx.compose.ui.Modifier $modifier;

    public ModifierLayout(androidx.compose.ui.Modifier modifier, int changed) {
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // Sets the lowest bit of the captured flags before normalising them with
        // updateChangedFlags, so the re-run sees adjusted flags rather than the raw value stored
        // at construction.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        PayoutMethodsContent.TopBarTitle(this.$modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
