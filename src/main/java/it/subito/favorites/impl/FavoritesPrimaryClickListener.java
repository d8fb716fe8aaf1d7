package it.subito.favorites.impl;

import android.view.View;

/**
 * Calls the presenter's onLoginClicked. The presenter is looked up per click, and the view is
 * ignored.
 */
public final class FavoritesPrimaryClickListener implements View.OnClickListener {

    public final FavoritesAdsFragment fragment;

    public FavoritesPrimaryClickListener(FavoritesAdsFragment favoritesAdsFragment) {
        this.fragment = favoritesAdsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.getPresenter().onLoginClicked();
    }
}
