package it.subito.adin.legacy.impl.activities;

import elrizo.SolraNorForm;
import adin.model.AdInOutput;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

import kotlin.jvm.functions.Function1;

public final class ApplyResultFunction implements Function1 {
    public final SolraNorNg.LoadCallbacks loadCallbacks;
    public final SolraNorForm callback;
    public final String adId;
    public final StepFieldValue stepValue;

    public ApplyResultFunction(SolraNorNg.LoadCallbacks loadCallbacks, SolraNorForm callback, String adId, StepFieldValue stepValue) {
        this.loadCallbacks = loadCallbacks;
        this.callback = callback;
        this.adId = adId;
        this.stepValue = stepValue;
    }

    /**
     * Order: shipping data and fee first, then pending updated-field state is cleared and content
     * is shown. The new form is stored before anything below reads getAdForm.
     */
    @Override
    public final Object invoke(Object result) {
        AdInOutput it = (AdInOutput) result;
        SolraNorNg solraNorNg = this.loadCallbacks.activity;
        SolraNorNg.getShippingOptionsList(solraNorNg).clear();
        SolraNorNg.getShippingCarriersList(solraNorNg).clear();
        SolraNorNg.getShippingOptionsList(solraNorNg).addAll(it.getShippingOptions());
        SolraNorNg.getShippingCarriersList(solraNorNg).addAll(it.getCarriers());
        SolraNorNg.setMorePhotosFee(solraNorNg, it.getMorePhotosFee());
        SolraNorNg.clearUpdatedFieldName(solraNorNg);
        SolraNorNg.clearUpdatedFieldValue(solraNorNg);
        solraNorNg.showContent();
        SolraNorNg.setAdForm(solraNorNg, this.callback);
        SolraNorNg.applyVehicleStatusRules(solraNorNg, SolraNorNg.getAdForm(solraNorNg));
        String str = this.adId;
        SolraNorNg.pruneStaleFieldValues(solraNorNg, str);
        SolraNorNg.loadTownOptions(solraNorNg);
        // The pager takes the steps of the form just stored, before values are propagated.
        SolraNorNg.getStepPagerAdapter(solraNorNg).setSteps(SolraNorNg.getAdForm(solraNorNg).getSteps());
        SolraNorNg.propagateValueToFields(solraNorNg, str, str, this.stepValue);
        // If the new form has no "more_photos" field but more-photo values exist, the key is
        // removed from the first step value holding it. The loop stops there, so later step values
        // keep theirs. Every path returns null.
        if (SolraNorNg.getAdForm(solraNorNg).findField("more_photos") == null && SolraNorNg.getMorePhotosValues(solraNorNg) != null) {
            for (int i = 0; i < SolraNorNg.getStepValues(solraNorNg).size(); i++) {
                StepFieldValue value = (StepFieldValue) SolraNorNg.getStepValues(solraNorNg).valueAt(i);
                if (value.hasKey("more_photos")) {
                    value.remove("more_photos");
                    return null;
                }
            }
            return null;
        }
        return null;
    }
}
