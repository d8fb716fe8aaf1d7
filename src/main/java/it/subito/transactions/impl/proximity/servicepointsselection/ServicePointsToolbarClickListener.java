/*
 * Sends OnToolbarButtonClick to the service-points selection fragment on every click of its view;
 * which view it is attached to makes no difference.
 */
package it.subito.transactions.impl.proximity.servicepointsselection;

import android.view.View;

import kotlin.reflect.KProperty;

public final class ServicePointsToolbarClickListener implements View.OnClickListener {

    public final ServicePointsSelectionFragment fragment;

    public ServicePointsToolbarClickListener(ServicePointsSelectionFragment servicePointsSelectionFragment) {
        this.fragment = servicePointsSelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        // The shared singleton intent; the click carries no other data.
        ServicePointsSelectionViewIntent.OnToolbarButtonClick instance = ServicePointsSelectionViewIntent.OnToolbarButtonClick.INSTANCE;
        this.fragment.dispatchViewIntent(instance);
    }
}
