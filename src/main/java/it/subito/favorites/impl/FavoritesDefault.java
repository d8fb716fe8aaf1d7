/*
 * Empty final class with no fields or methods; FavoritesSingleton.get() returns a new instance of
 * it on each call.
 */
package it.subito.favorites.impl;

public final class FavoritesDefault {
}
