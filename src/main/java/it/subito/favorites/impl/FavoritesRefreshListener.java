/*
 * Swipe-to-refresh listener that launches a coroutine on the favourites presenter, which acts as
 * the CoroutineScope, running a RefreshFavoritesContinuation built with that presenter.
 */
package it.subito.favorites.impl;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import reflection.DelegatedProperty;

public final class FavoritesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final FavoritesAdsFragment fragment;

    public FavoritesRefreshListener(FavoritesAdsFragment favoritesAdsFragment) {
        this.fragment = favoritesAdsFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        DelegatedProperty<Object>[] properties = FavoritesAdsFragment.delegatedProperties;
        FavoritesAdsPresenter favoritesAdsPresenter = (FavoritesAdsPresenter) this.fragment.getPresenter();
        // With an empty context and DEFAULT start, the coroutine takes the presenter scope's
        // dispatcher and job and is scheduled at once; onRefresh returns without waiting for it.
        kotlinx.coroutines.BuildersKt.launch(favoritesAdsPresenter, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshFavoritesContinuation(favoritesAdsPresenter, null));
    }
}
