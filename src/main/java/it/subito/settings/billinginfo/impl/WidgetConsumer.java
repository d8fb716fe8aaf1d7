/*
 * RxJava consumer that forwards every emitted value, unchanged, to a WidgetLambdaDispatcher.
 */
package it.subito.settings.billinginfo.impl;

import it.subito.common.ui.widget.WidgetLambdaDispatcher;

public final class WidgetConsumer implements io.reactivex.functions.Consumer {

    public final WidgetLambdaDispatcher invoker;

    public WidgetConsumer(WidgetLambdaDispatcher invoker) {
        super();
        this.invoker = invoker;
    }

    @Override
    public final void accept(Object value) {
        BillingInfoFragment.Companion Companion = BillingInfoFragment.Companion;
        // No cast happens here; the dispatcher receives the value exactly as emitted.
        this.invoker.invoke(value);
    }
}
