/*
 * Click listener that asks the fragment's presenter to open login. The presenter is resolved on
 * each click, not captured at construction.
 */
package it.subito.savedsearches.impl;

import android.view.View;

public final class SavedSearchesEditClickListener implements View.OnClickListener {
    public final SavedSearchesFragment fragment;

    public SavedSearchesEditClickListener(SavedSearchesFragment savedSearchesFragment) {
        this.fragment = savedSearchesFragment;
    }

    @Override
    public final void onClick(View view) {
        SavedSearchesPresenter viewModel = this.fragment.getPresenter();
        viewModel.openLogin();
    }
}
