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

    /**
     * Shipping lists are cleared before refilling, so repeated loads replace entries rather than
     * append. Form and town options are set before initSteps. This returns null, not Unit.
     */
    @Override
    public final Object invoke(Object result) {
        AdInOutput it = (AdInOutput) result;
        SolraNorNg activity = this.callback.activity;
        SolraNorNg.getShippingOptionsList(activity).clear();
        SolraNorNg.getShippingOptionsList(activity).addAll(it.getShippingOptions());
        SolraNorNg.getShippingCarriersList(activity).clear();
        SolraNorNg.getShippingCarriersList(activity).addAll(it.getCarriers());
        SolraNorNg.setMorePhotosFee(activity, it.getMorePhotosFee());
        SolraNorNg.setAdForm(activity, adInfo);
        SolraNorNg.loadTownOptions(activity);
        SolraNorNg.initSteps(activity);
        return null;
    }
}
