package it.subito.favorites.impl

import ads2.ListingAd

/**
 * Adapts a listener into a ListingAd function that forwards to its onEdit.
 */
private class FavoriteAdReference(private val fragment: FavoriteActionListener) : (ListingAd) -> Unit by fragment::onEdit
