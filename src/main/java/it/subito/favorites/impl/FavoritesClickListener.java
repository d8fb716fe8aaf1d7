/*
 * Click listener that hands a captured position, adapter and ad to
 * FavoriteAdsAdapter.handleAdClick and ignores the clicked view.
 */
package it.subito.favorites.impl;

import android.view.View;

import ads2.ListingAd;

public final class FavoritesClickListener implements View.OnClickListener {

    public final int position;

    public final FavoriteAdsAdapter adapter;

    public final ListingAd ad;

    public FavoritesClickListener(int i, FavoriteAdsAdapter favoriteAdsAdapter, ListingAd listingAd) {
        this.position = i;
        this.adapter = favoriteAdsAdapter;
        this.ad = listingAd;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ListingAd listingAd = this.ad;
        // All three values are fixed at construction, so the position passed on is the one given
        // when the listener was made.
        FavoriteAdsAdapter.handleAdClick(this.position, this.adapter, listingAd);
    }
}
