package it.subito.favorites.impl;

import favorites.FavoriteAdWithDate;

import ordering.ComparableUtils;

import java.util.Comparator;

public final class FavoritesComparator<T> implements Comparator {

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // The arguments are passed swapped, which reverses the order ComparableUtils.compare gives
        // for the two dates.
        return ComparableUtils.compare(((FavoriteAdWithDate) obj2).getDate(), ((FavoriteAdWithDate) obj).getDate());
    }
}
