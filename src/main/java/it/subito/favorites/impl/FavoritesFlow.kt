package it.subito.favorites.impl

import favoritesdata.FavoriteAdWithDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect subscribes to upstream anew. Every list it emits is re-sorted with
 * FavoritesComparator before being passed downstream.
 */
class FavoritesFlow(
    private val upstream: Flow<List<FavoriteAdWithDate>>,
    private val interactor: FavoritesInteractorImpl
) :
        Flow<List<FavoriteAdWithDate>> {

    override suspend fun collect(collector: FlowCollector<List<FavoriteAdWithDate>>) {
        return upstream.collect(FavoritesFlowCollector(collector, interactor))
    }

    class FavoritesFlowCollector(
        private val downstream: FlowCollector<List<FavoriteAdWithDate>>,
        private val interactor: FavoritesInteractorImpl
    ) :
            FlowCollector<List<FavoriteAdWithDate>> {

        /**
         * sortedWith returns a new list, leaving the upstream list untouched. An empty list is
         * forwarded as empty.
         */
        override suspend fun emit(value: List<FavoriteAdWithDate>) {
            value.sortedWith(FavoritesComparator()).also { out ->
                downstream.emit(out)
            }
        }
    }
}
