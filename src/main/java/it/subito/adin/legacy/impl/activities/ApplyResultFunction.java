/*
 * Applies mandatory ad-in data and a form to SolraNorNg: it replaces the shipping lists, sets the
 * more-photos fee, installs the form and feeds its steps to the pager. ResultCallback passes it as
 * the second handler of Either.fold, and every path returns null.
 */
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

    @Override
    public final Object invoke(Object result) {
        AdInOutput it = (AdInOutput) result;
        SolraNorNg solraNorNg = this.loadCallbacks.activity;
        // Each list is cleared before refilling, so repeated loads replace the options and
        // carriers instead of appending to them.
        SolraNorNg.shippingOptionsOf(solraNorNg).clear();
        SolraNorNg.shippingCarriersOf(solraNorNg).clear();
        SolraNorNg.shippingOptionsOf(solraNorNg).addAll(it.getShippingOptions());
        SolraNorNg.shippingCarriersOf(solraNorNg).addAll(it.getCarriers());
        SolraNorNg.assignMorePhotosFee(solraNorNg, it.getMorePhotosFee());
        SolraNorNg.clearUpdatedFieldName(solraNorNg);
        SolraNorNg.clearUpdatedFieldValue(solraNorNg);
        solraNorNg.showContent();
        SolraNorNg.assignAdForm(solraNorNg, this.callback);
        // Runs after assignAdForm so adFormOf returns the form just installed.
        SolraNorNg.applyVehicleStatusRules(solraNorNg, SolraNorNg.adFormOf(solraNorNg));
        String str = this.adId;
        SolraNorNg.cleanupFieldsOnTypeChange(solraNorNg, str);
        SolraNorNg.onFormLoaded(solraNorNg);
        SolraNorNg.stepPagerAdapterOf(solraNorNg).setSteps(SolraNorNg.adFormOf(solraNorNg).getSteps());
        SolraNorNg.propagateFieldValueOf(solraNorNg, str, str, this.stepValue);
        // When the new form has no more_photos field but values were stored for it, the loop drops
        // that key from the first step value holding it and stops; with values A, B, C where B and
        // C both have it, only B's is removed.
        if (SolraNorNg.adFormOf(solraNorNg).findField("more_photos") == null && SolraNorNg.morePhotosValuesOf(solraNorNg) != null) {
            for (int i = 0; i < SolraNorNg.stepValuesOf(solraNorNg).size(); i++) {
                StepFieldValue value = SolraNorNg.stepValuesOf(solraNorNg).valueAt(i);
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
