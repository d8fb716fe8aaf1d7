/*
 * A zero-argument function keyed by a construction-time index: index 0 returns the title resource
 * id for choosing service points, boxed as Integer, and any other index returns the SharedState
 * singleton.
 */
package app.adin.navigation;

import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment;
import it.subito.transactions.impl.proximity.servicepointsselection.shared.SharedState;

import it.subito.R;
import kotlin.jvm.functions.Function0;

public final class IndexedServicePointsProvider implements Function0 {
    public final int index;

    public IndexedServicePointsProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Integer.valueOf(R.string.title_fragment_choose_service_points);
            default:
                ServicePointsListFragment.Companion companion = ServicePointsListFragment.Companion;
                // Every non-zero index, negatives included, returns this same shared object rather
                // than a new one.
                return SharedState.INSTANCE;
        }
    }
}
