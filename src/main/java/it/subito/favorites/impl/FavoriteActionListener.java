/*
 * Callback contract for the delete and edit actions on a single non-null listing ad.
 */
package it.subito.favorites.impl;

import ads2.ListingAd;

import org.jetbrains.annotations.NotNull;

public interface FavoriteActionListener {
    void onDelete(@NotNull ListingAd ad);

    void onEdit(@NotNull ListingAd ad);
}
