/*
 * These are the three display states of the favorite button, and only LOADING makes it untappable.
 */
package it.subito.favorites.ui

enum class FavoriteState {
    ON,
    OFF,
    LOADING
}
