/*
 * Wraps a Function1 as a Consumer, passing each accepted value to the callback.
 */
package app.ui.bindings;

import app.rx.Consumer;

import it.subito.settings.billinginfo.impl.BillingInfoFragment;

import kotlin.jvm.functions.Function1;

public final class ConsumerAdapter implements Consumer {
    public final int kind;
    public final Function1 callback;

    public ConsumerAdapter(Function1 function, int i) {
        this.kind = i;
        this.callback = function;
    }

    @Override
    public final void accept(Object obj) {
        Function1 callback = this.callback;
        // Both branches invoke the callback with the same value, so callback must be a
        // ConfigLambda whatever kind holds, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((ConfigLambda) callback).invoke(obj);
                return;
            default:
                BillingInfoFragment.Companion companion = BillingInfoFragment.Companion;
                ((ConfigLambda) callback).invoke(obj);
                return;
        }
    }
}
