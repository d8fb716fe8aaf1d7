/*
 * RxJava consumer that passes each value to a wrapped Kotlin function, which is cast according to
 * kind to either a billing info action lambda or a validation lambda.
 */
package it.subito.settings.billinginfo.impl;

import kotlin.jvm.functions.Function1;
import validation.ValidationLambda;

public final class FunctionConsumer implements io.reactivex.functions.Consumer {

    public final int kind;
    public final Function1 function;

    public FunctionConsumer(Function1 function, int kind) {
        super();
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Function1 function1 = this.function;
        // Kind 0 needs a BillingInfoActionLambda and every other kind a ValidationLambda; a
        // mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                // Touching the companion loads BillingInfoFragment before the action runs.
                BillingInfoFragment.Companion Companion = BillingInfoFragment.Companion;
                ((BillingInfoActionLambda)function1).invoke(value);
                break;
            default:
                ((ValidationLambda)function1).invoke(value);
        }
    }
}
