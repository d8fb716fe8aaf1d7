/*
 * Picks a no-argument callback result by index: 0 returns Unit.INSTANCE, and every other value
 * returns MapInitializationModeToggle.InitThread's serializer.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import toggles.addetail.MapInitializationModeToggle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultAction implements Function0 {

    /**
     * Fixed per instance; PayoutMethodsContentLambda3 uses 0.
     */
    public final int index;

    public ResultAction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Unit.INSTANCE;
            default:
                return MapInitializationModeToggle.InitThread.Companion.serializer();
        }
    }
}
