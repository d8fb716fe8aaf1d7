/*
 * Click listener that calls onRefresh on the fragment's presenter, looked up afresh at each click;
 * the clicked view is ignored.
 */
package it.subito.favorites.impl;

import android.view.View;

public final class FavoritesSecondaryClickListener implements View.OnClickListener {

    public final FavoritesAdsFragment fragment;

    public FavoritesSecondaryClickListener(FavoritesAdsFragment favoritesAdsFragment) {
        this.fragment = favoritesAdsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.getPresenter().onRefresh();
    }
}
