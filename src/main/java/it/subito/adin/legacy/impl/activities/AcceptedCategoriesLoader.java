package it.subito.adin.legacy.impl.activities;

import app.network2.RequestListener;

final class AcceptedCategoriesLoader implements RequestListener {
    final SolraNorNg activity;

    AcceptedCategoriesLoader(SolraNorNg activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int i) {
    }

    /**
     * The response payload is ignored; a success only triggers handling of the activity's current
     * ad id.
     */
    @Override
    public final void onSuccess(Object obj) {
        SolraNorNg activity = this.activity;
        SolraNorNg.handleAdIdResult(activity, SolraNorNg.getAdId(activity));
    }
}
