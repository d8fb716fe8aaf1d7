/*
 * Binds one payment method to a one-argument select callback, giving a no-argument action that
 * fires the callback for exactly that method.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import payment.form.PaymentMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectAction implements Function0 {
    public final PaymentMethod $item;
    public final Function1 $onSelect;

    public ItemSelectAction(Function1 onSelect, PaymentMethod item) {
        this.$onSelect = onSelect;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        // Whatever the callback returns is dropped, and Unit is returned instead.
        this.$onSelect.invoke(this.$item);
        return Unit.INSTANCE;
    }
}
