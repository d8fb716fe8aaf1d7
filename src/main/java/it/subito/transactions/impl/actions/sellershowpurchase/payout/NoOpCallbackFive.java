/*
 * Supplies a no-argument callback that only returns Unit.INSTANCE; PayoutMethodsContentLambda4
 * passes it as clickPrefCallback.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpCallbackFive implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
