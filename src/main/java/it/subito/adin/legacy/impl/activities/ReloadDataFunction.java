/*
 * Second fold handler for LoadCategoryCallback: copies shipping options, carriers and the
 * more-photos fee from the use-case output into the activity, installs the form, then runs
 * onFormLoaded and resumeWhenReady.
 */
package it.subito.adin.legacy.impl.activities;

import elrizo.SolraNorForm;
import adin.model.AdInOutput;

import kotlin.jvm.functions.Function1;

public final class ReloadDataFunction implements Function1 {
    public final LoadCategoryCallback callback;
    public final SolraNorForm adInfo;

    public ReloadDataFunction(LoadCategoryCallback callback, SolraNorForm adInfo) {
        this.callback = callback;
        this.adInfo = adInfo;
    }

    @Override
    public final Object invoke(Object result) {
        AdInOutput it = (AdInOutput) result;
        SolraNorNg activity = this.callback.activity;
        SolraNorNg.shippingOptionsOf(activity).clear();
        SolraNorNg.shippingOptionsOf(activity).addAll(it.getShippingOptions());
        SolraNorNg.shippingCarriersOf(activity).clear();
        SolraNorNg.shippingCarriersOf(activity).addAll(it.getCarriers());
        SolraNorNg.assignMorePhotosFee(activity, it.getMorePhotosFee());
        // Unlike ApplyResultFunction, it neither calls showContent nor hands new steps to the
        // pager, and it resumes the activity at the end.
        SolraNorNg.assignAdForm(activity, adInfo);
        SolraNorNg.onFormLoaded(activity);
        SolraNorNg.resumeWhenReadyOf(activity);
        return null;
    }
}
