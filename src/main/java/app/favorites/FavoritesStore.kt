/*
 * Exposes favorite state as an RxJava observable of state providers, with an autoRefresh flag, a
 * publish subject of changes, and suspending add, remove and fetch.
 */
package app.favorites

import ads2.Ad
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

interface FavoritesStore {

    fun observeFavorites(autoRefresh: Boolean): Observable<FavoriteStateProvider>

    val favoriteChanges: PublishSubject<*>

    suspend fun addFavorite(ad: Ad)

    suspend fun removeFavorite(ad: Ad)

    suspend fun fetchFavorites()
}
