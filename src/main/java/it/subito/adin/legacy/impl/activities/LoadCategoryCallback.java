package it.subito.adin.legacy.impl.activities;

import elrizo.SolraNorForm;
import solranor.request.SolraNorFlowRequest;
import androidx.appcompat.widget.L_2;
import app.network2.RequestListener;

final class LoadCategoryCallback implements RequestListener {
    final SolraNorNg activity;
    final SolraNorFlowRequest callbackTarget;

    LoadCategoryCallback(SolraNorNg activity, SolraNorFlowRequest callbackTarget) {
        this.activity = activity;
        this.callbackTarget = callbackTarget;
    }

    @Override
    public final void onFailure(int i) {
    }

    /**
     * Category value: the selected category if any, else the edit draft's category item, else an
     * empty string. getSelectedCategoryValue is read twice and must give the same result both
     * times.
     */
    @Override
    public final void onSuccess(Object obj) {
        SolraNorForm solranorForm = (SolraNorForm) obj;
        SolraNorNg activity = this.activity;
        String value = SolraNorNg.getSelectedCategoryValue(activity) != null ? SolraNorNg.getSelectedCategoryValue(activity).getValue().toString()
                : activity.hasEditDraft() ? SolraNorNg.getCategoryFromItems(activity, SolraNorNg.getEditAdData(activity).getItemValues("category")).getValue().toString() : "";
        // The fetch runs on asyncTaskRunner; LoadSuccessCallback then folds the Either with this
        // callback and the received form.
        activity.asyncTaskRunner.launch(new LegacyStackInvoker(this, value), new LoadSuccessCallback(this, this.callbackTarget, solranorForm), new L_2());
    }
}
