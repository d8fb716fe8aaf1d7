/*
 * Click listener that launches a coroutine on the fragment's presenter to run the saved-search
 * undo.
 */
package it.subito.savedsearches.impl;

import android.view.View;

import kotlinx.coroutines.BuildersKt;

public final class SavedSearchesActionClickListener implements View.OnClickListener {
    public final SavedSearchesFragment fragment;

    public SavedSearchesActionClickListener(SavedSearchesFragment savedSearchesFragment) {
        this.fragment = savedSearchesFragment;
    }

    @Override
    public final void onClick(View view) {
        // The presenter is looked up on each click and serves as the coroutine scope. An empty
        // context and default start run the undo in that scope's own context.
        SavedSearchesPresenter viewModel = this.fragment.getPresenter();
        BuildersKt.launch(viewModel, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> UndoSavedSearchCoroutineKt.undo(viewModel, continuation));
    }
}
