package it.subito.favorites.impl;

/**
 * Marker interface with no members.
 */
public interface FavoritesEvents {
}
