package it.subito.favorites.impl;

import app.favorites.Favorite;

import java.util.Comparator;

public final class FavoritesComparator<T> implements Comparator {

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // The arguments are passed swapped, so the latest date comes first.
        return ((Favorite) obj2).getDate().compareTo(((Favorite) obj).getDate());
    }
}
