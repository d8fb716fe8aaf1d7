/*
 * Clears every stored favourite by calling the DAO's clearAll.
 */
package it.subito.favorites.impl

import app.favorites.FavoritesDao

internal suspend fun clearFavoritesContinuation(database: FavoritesDao) {
    database.clearAll()
}
