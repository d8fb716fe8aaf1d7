/*
 * Maps a fixed index to a no-argument callback result. Index 0 returns Unit.INSTANCE, 1 returns
 * MacroCategoryInclusion's serializer, and any other value, negatives included, returns
 * OpeningStatus2's serializer.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import toggles.home.MacroCategoryInclusion;
import it.subito.shops.impl.networking.models.OpeningStatus2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedAction implements Function0 {

    /**
     * Chosen at construction and read on each invoke; PayoutMethodsContentLambda3 passes 0.
     */
    public final int index;

    public IndexedAction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return MacroCategoryInclusion.Companion.serializer();
            default:
                return OpeningStatus2.Companion.serializer();
        }
    }
}
