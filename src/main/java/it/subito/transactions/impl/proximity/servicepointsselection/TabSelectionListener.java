/*
 * Maps tab selections in a TabLayout to selection-screen intents: the tab at position 0 sends
 * OnMapTabSelected and the tab at position 1 sends OnListTabSelected to the fragment.
 */
package it.subito.transactions.impl.proximity.servicepointsselection;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final ServicePointsSelectionFragment fragment;

    TabSelectionListener(ServicePointsSelectionFragment servicePointsSelectionFragment) {
        this.fragment = servicePointsSelectionFragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Integer valueOf;
        // A null tab leaves valueOf null, and neither branch below runs.
        if (tab != null) {
            valueOf = Integer.valueOf(tab.getPosition());
        } else {
            valueOf = null;
        }
        ServicePointsSelectionFragment servicePointsSelectionFragment = this.fragment;
        // For example, a tab at position 2 matches neither check and is ignored.
        if (valueOf != null && valueOf.intValue() == 0) {
            servicePointsSelectionFragment.dispatchViewIntent(ServicePointsSelectionViewIntent.OnMapTabSelected.INSTANCE);
        } else if (valueOf != null && valueOf.intValue() == 1) {
            servicePointsSelectionFragment.dispatchViewIntent(ServicePointsSelectionViewIntent.OnListTabSelected.INSTANCE);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
