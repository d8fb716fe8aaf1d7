/*
 * Exposes a flow of stored favorite entities as a flow of Favorite lists, converting each emission
 * through FavoritesFlowCollector when collected.
 */
package it.subito.database.favorites

import app.favorites.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritesFlow(
    private val upstream: Flow<List<FavoriteEntity>>
) : Flow<List<Favorite>> {
    override suspend fun collect(collector: FlowCollector<List<Favorite>>) {
        val transform = FavoritesFlowCollector(collector)
        upstream.collect(transform)
    }
}
