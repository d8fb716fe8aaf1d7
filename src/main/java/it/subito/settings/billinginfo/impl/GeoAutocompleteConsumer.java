/*
 * RxJava consumer that hands every emitted value, unchanged, to a GeoAutocompleteLambda.
 */
package it.subito.settings.billinginfo.impl;

import it.subito.geoautocomplete.impl.GeoAutocompleteLambda;

public final class GeoAutocompleteConsumer implements io.reactivex.functions.Consumer {

    public final GeoAutocompleteLambda invoker;

    public GeoAutocompleteConsumer(GeoAutocompleteLambda invoker) {
        super();
        this.invoker = invoker;
    }

    @Override
    public final void accept(Object value) {
        BillingInfoFragment.Companion Companion = BillingInfoFragment.Companion;
        // The value is passed with no cast or filtering, so the lambda's own checks decide what
        // happens with it.
        this.invoker.invoke(value);
    }
}
