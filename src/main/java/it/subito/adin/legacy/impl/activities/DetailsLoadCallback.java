/*
 * On success, stores the loaded ad data for editing, resumes the activity and then requests the
 * form.
 */
package it.subito.adin.legacy.impl.activities;

import app.solranor.model.SolraNorData;
import app.network2.RequestListener;

final class DetailsLoadCallback implements RequestListener<SolraNorData> {
    final SolraNorNg activity;

    DetailsLoadCallback(SolraNorNg activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int errorCode) {
    }

    @Override
    public final void onSuccess(SolraNorData result) {
        SolraNorData data = result;
        SolraNorNg activity = this.activity;
        // Set before requestForm; LoadCategoryCallback reads this data through editAdDataOf when
        // hasEditDraft is true.
        SolraNorNg.assignEditAdData(activity, data);
        SolraNorNg.resumeWhenReadyOf(activity);
        SolraNorNg.requestForm(activity);
    }
}
