/*
 * Receives the loaded form, works out a category id string and launches LegacyStackInvoker with
 * it; LoadSuccessCallback later gets both the use-case result and this form.
 */
package it.subito.adin.legacy.impl.activities;

import elrizo.SolraNorForm;
import solranor.request.SolraNorFlowRequest;
import app.network2.RequestListener;

final class LoadCategoryCallback implements RequestListener<SolraNorForm> {
    final SolraNorNg activity;
    final SolraNorFlowRequest callbackTarget;

    LoadCategoryCallback(SolraNorNg activity, SolraNorFlowRequest callbackTarget) {
        this.activity = activity;
        this.callbackTarget = callbackTarget;
    }

    @Override
    public final void onFailure(int errorCode) {
    }

    @Override
    public final void onSuccess(SolraNorForm result) {
        SolraNorForm solranorForm = result;
        SolraNorNg activity = this.activity;
        // Priority is the selected category, then the category in the edit draft's "category"
        // values, then an empty string; a selected category with id 5 gives "5" even when a draft
        // exists.
        String value = SolraNorNg.selectedCategoryOf(activity) != null ? SolraNorNg.selectedCategoryOf(activity).getCategoryId().toString()
                : activity.hasEditDraft() ? SolraNorNg.categoryFromValuesOf(activity, SolraNorNg.editAdDataOf(activity).getItemValues("category")).getCategoryId().toString() : "";
        activity.asyncTaskRunner.launch(new LegacyStackInvoker(this, value), new LoadSuccessCallback(this, this.callbackTarget, solranorForm), error -> { });
    }
}
