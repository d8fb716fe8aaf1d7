/*
 * Keeps favorite ads and their states keyed by urn and answers state lookups, treating unknown
 * urns as NOT_FAVORITE.
 */
package favorites2

import app.favorites.FavoriteStateProvider
import it.subito.favorites.impl.network.FavoriteAd

/**
 * This is the snapshot of the favorite ad and it's state (FavoriteStateProvider.FavoriteState)
 */
internal class FavoriteAdCache(
    private val cache: MutableMap<String, FavoriteAdHolder> = mutableMapOf(),
) : FavoriteStateProvider {

    internal data class FavoriteAdHolder(
        val favoriteAd: FavoriteAd,
        val state: FavoriteStateProvider.FavoriteState,
    )

    override fun getFavoriteState(urn: String): FavoriteStateProvider.FavoriteState {
        return cache[urn]?.state ?: FavoriteStateProvider.FavoriteState.NOT_FAVORITE
    }

    fun copy(): FavoriteAdCache {
        // The new map holds the same immutable holders, so puts and removes on either cache leave
        // the other unchanged.
        return FavoriteAdCache(cache.toMutableMap())
    }

    /**
     * A null urn matches no key, so nothing is removed.
     */
    fun remove(adUrn: String?) {
        cache.remove(adUrn)
    }

    fun getFavoriteAd(urn: String): FavoriteAd? {
        return cache[urn]?.favoriteAd
    }

    fun updateState(
        favoriteAd: FavoriteAd,
        newState: FavoriteStateProvider.FavoriteState,
    ) {
        // An existing entry keeps its first stored FavoriteAd and only its state changes, so a
        // newer ad object with the same urn is not stored.
        cache[favoriteAd.urn] = when (val oldValue = cache[favoriteAd.urn]) {
            null -> FavoriteAdHolder(favoriteAd, newState)
            else -> FavoriteAdHolder(oldValue.favoriteAd, newState)
        }
    }
}
