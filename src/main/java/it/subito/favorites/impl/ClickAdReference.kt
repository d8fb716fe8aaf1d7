/*
 * Adapts a listener into a ListingAd function that forwards to its onDelete.
 */
package it.subito.favorites.impl

import ads2.ListingAd

private class ClickAdReference(private val fragment: FavoriteActionListener) : (ListingAd) -> Unit by fragment::onDelete
