/*
 * Tab-selection listener whose three callbacks all do nothing. Only onTabSelected can be
 * overridden by subclasses; the other two are final.
 */
package it.subito.saved.impl;

import com.google.android.material.tabs.TabLayout;

public class SavedSectionsTabListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }
}
