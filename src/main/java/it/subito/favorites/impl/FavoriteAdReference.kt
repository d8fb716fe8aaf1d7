package it.subito.favorites.impl

import ads.Ad

/**
 * Invoking this calls onEdit on the listener with the same ad.
 */
private class FavoriteAdReference(private val fragment: FavoriteActionListener) : (Ad) -> Unit by fragment::onEdit
