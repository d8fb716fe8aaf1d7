/*
 * Binds one payout method item to a one-argument click callback so that code expecting a
 * no-argument action can fire that callback for this specific item.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final PayoutMethodItem $item;
    public final Function1 $onClick;

    public ItemClickAction(Function1 onClick, PayoutMethodItem item) {
        this.$onClick = onClick;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        // The callback's own return value is discarded, and the action always yields Unit.
        this.$onClick.invoke(this.$item);
        return Unit.INSTANCE;
    }
}
