/*
 * Wraps a favourites flow so that every list it emits reaches the downstream collector sorted with
 * FavoritesComparator. collect puts a FavoritesFlowCollector on the upstream. That collector sorts
 * each emission into a new list with sortedWith, so the upstream list is left unchanged, and an
 * empty list passes through as empty.
 */
package it.subito.favorites.impl

import app.favorites.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritesFlow(
    private val upstream: Flow<List<Favorite>>,
    private val interactor: FavoritesInteractorImpl
) :
        Flow<List<Favorite>> {

    override suspend fun collect(collector: FlowCollector<List<Favorite>>) {
        return upstream.collect(FavoritesFlowCollector(collector, interactor))
    }

    class FavoritesFlowCollector(
        private val downstream: FlowCollector<List<Favorite>>,
        private val interactor: FavoritesInteractorImpl
    ) :
            FlowCollector<List<Favorite>> {

        override suspend fun emit(value: List<Favorite>) {
            value.sortedWith(FavoritesComparator<Favorite>()).also { out ->
                downstream.emit(out)
            }
        }
    }
}
