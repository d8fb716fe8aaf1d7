/*
 * Suspend block that asks the legacy-stack use case for mandatory ad-in data, passing adId and a
 * null second input.
 */
package it.subito.adin.legacy.impl.activities;

import adin.model.AdInInput;
import it.subito.adin.impl.core.legacystack.GetMandatoryDataForAdinUseCaseImpl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class LegacyStackFunction implements Function1 {
    public final SolraNorNg.LoadCallbacks loadCallbacks;
    public final String adId;

    public LegacyStackFunction(SolraNorNg.LoadCallbacks loadCallbacks, String adId) {
        this.loadCallbacks = loadCallbacks;
        this.adId = adId;
    }

    @Override
    public final Object invoke(Object continuation) {
        Continuation continuation2 = (Continuation) continuation;
        GetMandatoryDataForAdinUseCaseImpl getMandatoryDataForAdinUseCaseImpl = this.loadCallbacks.activity.legacyStack;
        // The continuation goes straight to execute, and its return value, the result or a
        // suspension marker, is returned unchanged; unlike LegacyStackInvoker the second AdInInput
        // argument is always null.
        return getMandatoryDataForAdinUseCaseImpl.execute(new AdInInput(this.adId, null), continuation2);
    }
}
