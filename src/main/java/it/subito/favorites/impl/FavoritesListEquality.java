/*
 * Kotlin two-argument function that reports, as a boxed Boolean, whether two lists of favourite
 * items hold the same ads. Each list is mapped to the urns of its items' ads, and the two urn
 * lists are compared with List.equals, so order and length count while every other item field is
 * ignored.
 */
package it.subito.favorites.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

/**
 * Compares an old and a new favorites list by the urn of each ad, position by position.
 */
public final class FavoritesListEquality implements Function2 {

    public final FavoritesAdsPresenter presenter;

    public FavoritesListEquality(FavoritesAdsPresenter favoritesAdsPresenter) {
        this.presenter = favoritesAdsPresenter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean areEqual;
        List oldList = (List) obj;
        List newList = (List) obj2;
        if (oldList.isEmpty() && newList.isEmpty()) {
            areEqual = false;
        } else {
            FavoritesAdsPresenter favoritesAdsPresenter = this.presenter;
            // getClass() is called only for its side effect: it throws NullPointerException when
            // the presenter is null.
            favoritesAdsPresenter.getClass();
            Iterable iterable = oldList;
            // The capacity hint is the iterable's size when it is a collection, else 10; it
            // changes allocation only, never the result.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(((FavoriteAdItem) it.next()).getAd().getUrn());
            }
            Iterable iterable2 = newList;
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            Iterator it2 = iterable2.iterator();
            while (it2.hasNext()) {
                arrayList2.add(((FavoriteAdItem) it2.next()).getAd().getUrn());
            }
            // Example: urns [a, b] against [b, a] give false, and [a, b] against [a, b] give true
            // even when other item fields differ.
            areEqual = arrayList.equals(arrayList2);
        }
        return Boolean.valueOf(areEqual);
    }
}
