/*
 * Replays one of two composables that take only a modifier, chosen by a variant fixed at
 * construction. Variant 0 calls Placeholder and any other value calls SettingsContent.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class PayoutLambda implements Function2 {
    public final Modifier modifier;
    public final int changedFlags;
    /**
     * Only 0 is matched; every other value falls to the default branch.
     */
    public final int variant;

    public PayoutLambda(Modifier modifier, int changedFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The variant selects which composable this restart lambda re-invokes.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The saved flags go through with the force bit set.
                return PayoutMethodsContent.Placeholder(this.modifier, composer, this.changedFlags | 1);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Default branch: the flags pass with the lowest bit set, so saved 0 becomes 1.
                // The callee's result is returned as is.
                return it.subito.userdata.impl.UserDataSettingsContentKt.SettingsContent(this.modifier, composer2, this.changedFlags | 1);
        }
    }
}
