/*
 * Bridges SharedPreferences change events to the LatestSearchStore it was built with. Only the
 * changed key is passed on; the preferences instance that fired the event is ignored, so the store
 * must read any new value itself.
 */
package it.subito.search.impl;

import android.content.SharedPreferences;

public final class SearchPreferencesListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final LatestSearchStore latestSearchStore;

    public SearchPreferencesListener(LatestSearchStore latestSearchStore) {
        this.latestSearchStore = latestSearchStore;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        LatestSearchStore.onPreferenceChanged(this.latestSearchStore, str);
    }
}
