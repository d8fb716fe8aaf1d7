/*
 * Swipe-to-refresh listener that launches a coroutine on the fragment's presenter to refresh saved
 * searches each time the user pulls.
 */
package it.subito.savedsearches.impl;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.BuildersKt;

public final class SavedSearchesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SavedSearchesFragment fragment;

    public SavedSearchesRefreshListener(SavedSearchesFragment savedSearchesFragment) {
        this.fragment = savedSearchesFragment;
    }

    @Override
    public final void onRefresh() {
        SavedSearchesPresenter viewModel = this.fragment.getPresenter();
        // The presenter is the coroutine scope, and each pull launches a separate coroutine in
        // that scope's context with default start.
        BuildersKt.launch(viewModel, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> RefreshSearchesLambdaKt.refreshSearches(viewModel, continuation));
    }
}
