/*
 * A Consumer that forwards each accepted value to one wrapped function. The order field chooses
 * which type the function is cast to before the call.
 */
package it.subito.geoautocomplete.impl;

import it.subito.settings.billinginfo.impl.BillingInfoFragment;
import it.subito.settings.billinginfo.impl.BillingInfoFunction;

import kotlin.jvm.functions.Function1;

import reactive.Consumer;
import validation.FieldValidationLambda;

public final class SwitchingConsumer implements Consumer {
    public final int order;
    public final Function1 receiver;

    /**
     * The function is the first argument and the int selector the second, the reverse of the field
     * order.
     */
    public SwitchingConsumer(Function1 function1, int i) {
        this.order = i;
        this.receiver = function1;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.order;
        Function1 function1 = this.receiver;
        switch (i) {
            case 0:
                ((FieldValidationLambda) function1).invoke(obj);
                return;
            case 1:
                function1.invoke(obj);
                return;
            // Any order other than 0 or 1, such as 2, lands here and needs receiver to be a
            // BillingInfoFunction; otherwise the cast throws ClassCastException.
            default:
                BillingInfoFragment.Companion companion = BillingInfoFragment.Companion;
                ((BillingInfoFunction) function1).invoke(obj);
                return;
        }
    }
}
