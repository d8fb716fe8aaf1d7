package it.subito.favorites.impl

import ads.Ad

/**
 * Invoking this calls onDelete on the listener with the same ad.
 */
private class ClickAdReference(private val fragment: FavoriteActionListener) : (Ad) -> Unit by fragment::onDelete
