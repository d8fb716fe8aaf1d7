/*
 * Listens for the categories request; on success it hands the activity's list id, taken from its
 * URN, to the activity's category-loaded step, and the EmptyModel result itself is never read.
 */
package it.subito.adin.legacy.impl.activities;

import app.network2.RequestListener;
import app.solranor.model.EmptyModel;

final class AcceptedCategoriesLoader implements RequestListener<EmptyModel> {
    final SolraNorNg activity;

    AcceptedCategoriesLoader(SolraNorNg activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int errorCode) {
    }

    @Override
    public final void onSuccess(EmptyModel result) {
        SolraNorNg activity = this.activity;
        SolraNorNg.onCategoriesLoaded(activity, SolraNorNg.listIdFromUrnOf(activity));
    }
}
