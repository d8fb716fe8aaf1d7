/*
 * Function0 whose invoke returns a value fixed by selector: 0 gives the
 * UnauthorizedCallbackProvider.Callback2 instance, 1 the BillingType instance, and any other value
 * Unit.INSTANCE.
 */
package di.factories;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import subscription.BillingType;

public final class DefaultFunction implements Function0 {

    public final int selector;

    /**
     * Any int is accepted; values other than 0 and 1 fall through to the default case.
     */
    public DefaultFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {

        switch (this.selector) {
            default: {

                return Unit.INSTANCE;
            }

            case 0: {

                return UnauthorizedCallbackProvider.Callback2.getInstance();
            }

            case 1: {

                return BillingType.getInstance();
            }
        }
    }
}
