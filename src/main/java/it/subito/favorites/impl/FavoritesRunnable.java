/*
 * Runnable that passes the captured presenter and ad to FavoritesAdsPresenter.processAd; it runs
 * on whichever thread executes it, since nothing here picks one.
 */
package it.subito.favorites.impl;

import ads2.ListingAd;

public final class FavoritesRunnable implements Runnable {

    public final FavoritesAdsPresenter presenter;

    public final ListingAd ad;

    public FavoritesRunnable(FavoritesAdsPresenter favoritesAdsPresenter, ListingAd listingAd) {
        this.presenter = favoritesAdsPresenter;
        this.ad = listingAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FavoritesAdsPresenter.processAd(this.presenter, this.ad);
    }
}
