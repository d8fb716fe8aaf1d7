/*
 * Holds a payout methods state, a select callback, a click callback, a modifier and change flags,
 * and replays them into the payout list composable when called with a composer.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaymentItemContent implements Function2 {
    public final int $$changed;
    public final Function0 $onClick;
    public final Function1 $onSelect;
    public final PayoutMethodsViewState.PayoutMethodsState $item;
    public final androidx.compose.ui.Modifier $modifier;

    public PaymentItemContent(PayoutMethodsViewState.PayoutMethodsState item, Function1 onSelect, Function0 onClick, androidx.compose.ui.Modifier modifier, int changed) {
        this.$item = item;
        this.$onSelect = onSelect;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // The argument order here differs from the constructor's order, with flags and composer
        // first. The callbacks have different function types, so swapping them fails to compile,
        // but the captured values must still go to the matching parameters.
        return PayoutMethodsContent.updatePayoutList(this.$$changed, composer, this.$modifier, this.$item, this.$onClick, this.$onSelect);
    }
}
