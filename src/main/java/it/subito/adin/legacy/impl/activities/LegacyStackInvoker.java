/*
 * Suspend block launched by LoadCategoryCallback that fetches mandatory ad-in data from the
 * activity's legacy stack.
 */
package it.subito.adin.legacy.impl.activities;

import adin.model.AdInInput;
import it.subito.adin.impl.core.legacystack.GetMandatoryDataForAdinUseCaseImpl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class LegacyStackInvoker implements Function1 {
    public final LoadCategoryCallback callback;
    /**
     * LoadCategoryCallback passes the selected or edit-draft category id here, or an empty string
     * when neither exists.
     */
    public final String adId;

    public LegacyStackInvoker(LoadCategoryCallback callback, String adId) {
        this.callback = callback;
        this.adId = adId;
    }

    @Override
    public final Object invoke(Object continuation) {
        Continuation continuation2 = (Continuation) continuation;
        SolraNorNg activity = this.callback.activity;
        GetMandatoryDataForAdinUseCaseImpl getMandatoryDataForAdinUseCaseImpl = activity.legacyStack;
        // The second input is the ad id taken from the activity's URN, where LegacyStackFunction
        // passes null.
        return getMandatoryDataForAdinUseCaseImpl.execute(new AdInInput(this.adId, SolraNorNg.adIdFromUrnOf(activity)), continuation2);
    }
}
