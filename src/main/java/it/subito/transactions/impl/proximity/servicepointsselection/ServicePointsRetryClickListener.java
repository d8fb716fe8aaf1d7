/*
 * Sends OnRetryButtonClick to the service-points selection fragment whenever its view is clicked,
 * leaving the retry work to the fragment's intent handling.
 */
package it.subito.transactions.impl.proximity.servicepointsselection;

import android.view.View;

import kotlin.reflect.KProperty;

public final class ServicePointsRetryClickListener implements View.OnClickListener {

    public final ServicePointsSelectionFragment fragment;

    public ServicePointsRetryClickListener(ServicePointsSelectionFragment servicePointsSelectionFragment) {
        this.fragment = servicePointsSelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        // No per-click data: the same singleton is dispatched on every tap.
        ServicePointsSelectionViewIntent.OnRetryButtonClick instance = ServicePointsSelectionViewIntent.OnRetryButtonClick.INSTANCE;
        this.fragment.dispatchViewIntent(instance);
    }
}
