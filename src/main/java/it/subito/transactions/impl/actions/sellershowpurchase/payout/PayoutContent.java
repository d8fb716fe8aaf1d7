/*
 * Captures the payout methods view state, eight callbacks and change flags so the payout methods
 * screen can be re-run from a composer, returning Unit. Two callbacks take one argument (select
 * and change), and six take none.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PayoutContent implements Function2 {
    public final int $$changed;
    public final Function1 $onChange;
    public final Function0 $onClose;
    public final Function0 $onDismiss;
    public final Function0 $onOpen;
    public final Function0 $onRetry;
    public final Function1 $onSelect;
    public final Function0 $onSelectSection;
    public final Function0 $onStartPayout;
    public final PayoutMethodsViewState $state;

    /**
     * Several callbacks share the Function0 type, so the compiler cannot catch a mix-up between
     * them. The order in this constructor must line up with the order of the call in invoke.
     */
    public PayoutContent(PayoutMethodsViewState state, Function1 onSelect, Function0 onSelectSection, Function1 onChange, Function0 onRetry, Function0 onStartPayout, Function0 onOpen, Function0 onClose, Function0 onDismiss, int changed) {
        this.$state = state;
        this.$onSelect = onSelect;
        this.$onSelectSection = onSelectSection;
        this.$onChange = onChange;
        this.$onRetry = onRetry;
        this.$onStartPayout = onStartPayout;
        this.$onOpen = onOpen;
        this.$onClose = onClose;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // Sets the lowest flag bit and normalises the flags with updateChangedFlags before the
        // screen runs again.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Arguments follow the constructor's order exactly, with composer and flags added last.
        PayoutMethodsContent.PayoutMethodsScreen(this.$state, this.$onSelect, this.$onSelectSection, this.$onChange, this.$onRetry, this.$onStartPayout, this.$onOpen, this.$onClose, this.$onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
