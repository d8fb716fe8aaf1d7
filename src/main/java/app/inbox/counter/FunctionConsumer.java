/*
 * Adapts a Kotlin one-argument function to ValueConsumer by casting it to LambdaAdapter and
 * invoking it with each accepted value.
 */
package app.inbox.counter;

import callbacks.ValueConsumer;

import it.subito.settings.billinginfo.impl.BillingInfoFragment;

import kotlin.jvm.functions.Function1;

/** Consumer that passes each value to the wrapped function. */
public final class FunctionConsumer implements ValueConsumer {
    /**
     * This must be a LambdaAdapter when accept runs, or the cast throws ClassCastException.
     */
    public final Function1 function;
    public final int kind;

    public FunctionConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void accept( Object object) {
        // Both branches make the same call. Any kind other than 0 first reads
        // BillingInfoFragment.Companion, which can start that class's static initialisation.
        switch (this.kind) {
            case 0: 
                ((LambdaAdapter)this.function).invoke(object);
                return;
            default: 
                BillingInfoFragment.Companion companion = BillingInfoFragment.Companion;
                ((LambdaAdapter)this.function).invoke(object);
                return;
        }
    }
}
