/*
 * Turns a favourites flow into a Boolean flow that tells whether the ad identified by adId is a
 * favourite. For each emitted list, the collector emits true if any favourite's ad.urn equals
 * adId. An empty list therefore emits false.
 */
package it.subito.favorites.impl

import app.favorites.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsFavoriteFlow(
    private val upstream: Flow<List<Favorite>>,
    private val adId: String?,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return upstream.collect(IsFavoriteFlowCollector(collector, adId))
    }

    class IsFavoriteFlowCollector(
        private val downstream: FlowCollector<Boolean>,
        private val adId: String?
    ) : FlowCollector<List<Favorite>> {

        override suspend fun emit(value: List<Favorite>) {
            downstream.emit(value.any { it.ad.urn == adId })
        }
    }
}
