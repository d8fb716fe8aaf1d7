/*
 * Forwards the closing of a user-name dialog to the favourites presenter, pairing the string the
 * dialog hands back with the ad captured at construction.
 */
package it.subito.favorites.impl;

import ads2.ListingAd;

import dialogs.UserNameDialogHost;

public final class FavoriteSearchCallback implements UserNameDialogHost.UserNameDialogCloseListener {

    final FavoritesAdsFragment fragment;

    final ListingAd ad;

    FavoriteSearchCallback(FavoritesAdsFragment favoritesAdsFragment, ListingAd listingAd) {
        this.fragment = favoritesAdsFragment;
        this.ad = listingAd;
    }

    /**
     * The presenter is read from the fragment at close time and cast to FavoritesAdsPresenter, so
     * the cast fails if the fragment holds another presenter type.
     */
    @Override // dialogs.UserNameDialogHost.UserNameDialogCloseListener
    public final void onClose(String str) {
        ((FavoritesAdsPresenter) this.fragment.getPresenter()).handleDeepLinkAd(this.ad, str);
    }
}
