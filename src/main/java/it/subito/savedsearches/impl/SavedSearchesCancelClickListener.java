/*
 * Click listener that calls start on the fragment's presenter on each click.
 */
package it.subito.savedsearches.impl;

import android.view.View;

public final class SavedSearchesCancelClickListener implements View.OnClickListener {
    public final SavedSearchesFragment fragment;

    public SavedSearchesCancelClickListener(SavedSearchesFragment savedSearchesFragment) {
        this.fragment = savedSearchesFragment;
    }

    @Override
    public final void onClick(View view) {
        // The presenter is fetched at click time, not at construction.
        SavedSearchesPresenter viewModel = this.fragment.getPresenter();
        viewModel.start();
    }
}
