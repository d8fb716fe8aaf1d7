/*
 * A no-argument function whose behaviour depends on id. Id 0 passes the ad to
 * FavoriteAdsAdapter.handleAd and returns that result, while every other id calls target as a
 * one-argument function with value and returns Unit.
 */
package it.subito.favorites.impl;

import ads.labels.FilterOptionFiltersRowItem;

import ads2.ListingAd;

import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FavoritesActionFunction implements Function0 {

    public final int id;

    public final Object target;

    public final Object value;

    public FavoritesActionFunction(int i, Object obj, Object obj2) {
        this.id = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 1 casts value to FilterOptionFiltersRowItem and any other id casts it to
        // PayoutMethodItem, so target and value must match the id or invoke throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                return FavoriteAdsAdapter.handleAd((FavoriteAdsAdapter) this.target, (ListingAd) this.value);
            case 1:
                ((Function1) this.target).invoke((FilterOptionFiltersRowItem) this.value);
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke((PayoutMethodItem) this.value);
                return Unit.INSTANCE;
        }
    }
}
