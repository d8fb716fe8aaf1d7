/*
 * Captures the payout methods view state, seven callbacks, a modifier and change flags so the
 * payout methods layout can be run again from a composer. It returns Unit when done.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PayoutScreen implements Function2 {
    public final int $$changed;
    public final Function0 $onBack;
    public final Function0 $onCancel;
    public final Function1 $onChange;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final Function0 $onRetry;
    public final Function1 $onSelect;
    public final PayoutMethodsViewState $state;
    public final androidx.compose.ui.Modifier $modifier;

    /**
     * Five callbacks share the Function0 type (back, retry, confirm, dismiss, cancel), and two
     * take one argument (select, change). A swap among values of the same type still compiles, so
     * the order here and in invoke must stay matched.
     */
    public PayoutScreen(PayoutMethodsViewState state, Function1 onSelect, Function0 onBack, Function1 onChange, Function0 onRetry, Function0 onConfirm, Function0 onDismiss, Function0 onCancel, androidx.compose.ui.Modifier modifier, int changed) {
        this.$state = state;
        this.$onSelect = onSelect;
        this.$onBack = onBack;
        this.$onChange = onChange;
        this.$onRetry = onRetry;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
        this.$onCancel = onCancel;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // Sets the lowest bit of the captured flags and passes them through updateChangedFlags,
        // rather than forwarding the raw value.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        PayoutMethodsContent.PayoutMethodsLayout(this.$state, this.$onSelect, this.$onBack, this.$onChange, this.$onRetry, this.$onConfirm, this.$onDismiss, this.$onCancel, this.$modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
