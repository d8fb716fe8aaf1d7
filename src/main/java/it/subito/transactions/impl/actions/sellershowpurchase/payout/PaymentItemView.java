/*
 * Holds one payment method together with its incoming and enabled flags, a select callback, a
 * modifier and change flags, and replays them into the payin item composable when called with a
 * composer.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.Composer;

import payment.form.PaymentMethod;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaymentItemView implements Function2 {
    public final int $$changed;
    public final boolean $isEnabled;
    public final boolean $isIncoming;
    public final PaymentMethod $item;
    public final androidx.compose.ui.Modifier $modifier;
    public final Function1 $onSelect;

    public PaymentItemView(PaymentMethod item, boolean isIncoming, boolean isEnabled, Function1 onSelect, androidx.compose.ui.Modifier modifier, int changed) {
        this.$item = item;
        this.$isIncoming = isIncoming;
        this.$isEnabled = isEnabled;
        this.$onSelect = onSelect;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // The two booleans share a type, so swapping isIncoming and isEnabled here would still
        // compile but pass them to the wrong parameters. The flags are forwarded without
        // adjustment.
        return PayoutMethodsContent.updatePayinItem(this.$$changed, composer, this.$modifier, this.$onSelect, this.$item, this.$isIncoming, this.$isEnabled);
    }
}
