/*
 * Deferred call that, when invoked, passes a captured position, adapter and ad to
 * FavoriteAdsAdapter.handleAdAction and returns whatever that call returns.
 */
package it.subito.favorites.impl;

import ads2.ListingAd;

import kotlin.jvm.functions.Function0;

public final class FavoritesInvoker implements Function0 {

    public final int position;

    public final FavoriteAdsAdapter adapter;

    public final ListingAd ad;

    public FavoritesInvoker(int i, FavoriteAdsAdapter favoriteAdsAdapter, ListingAd listingAd) {
        this.position = i;
        this.adapter = favoriteAdsAdapter;
        this.ad = listingAd;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ListingAd listingAd = this.ad;
        // The ad is copied to a local first, but the arguments go through unchanged.
        return FavoriteAdsAdapter.handleAdAction(this.position, this.adapter, listingAd);
    }
}
