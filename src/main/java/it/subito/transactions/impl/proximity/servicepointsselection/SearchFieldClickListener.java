/*
 * Reports any click on its view to the service-points selection fragment as the
 * OnSearchFieldInteraction intent; the view argument is ignored.
 */
package it.subito.transactions.impl.proximity.servicepointsselection;

import android.view.View;

import kotlin.reflect.KProperty;

public final class SearchFieldClickListener implements View.OnClickListener {

    public final ServicePointsSelectionFragment fragment;

    public SearchFieldClickListener(ServicePointsSelectionFragment servicePointsSelectionFragment) {
        this.fragment = servicePointsSelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        // One shared intent object for every click, carrying no text or position.
        ServicePointsSelectionViewIntent.OnSearchFieldInteraction instance = ServicePointsSelectionViewIntent.OnSearchFieldInteraction.INSTANCE;
        this.fragment.dispatchViewIntent(instance);
    }
}
