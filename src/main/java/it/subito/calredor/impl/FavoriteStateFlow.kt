package it.subito.calredor.impl

import ads2.Ad
import app.favorites.Favorite
import it.subito.favorites.ui.FavoriteState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The page's state for each list of favourites that upstream emits: every related ad paired with ON when it is among
 * them, OFF otherwise, in the model's current state with the loading and error flags cleared.
 */
internal class FavoriteStateFlow(
    private val upstream: Flow<List<Favorite>>,
    private val model: FavoriteDeletedModelImpl,
    private val relatedAds: List<Ad>,
) : Flow<FavoriteDeletedViewState> {

    override suspend fun collect(collector: FlowCollector<FavoriteDeletedViewState>) {
        upstream.collect { favorites ->
            val favoriteIds = favorites.map { it.ad.urn }.toSet()
            collector.emit(
                model.viewState.copy(
                    relatedAds = relatedAds.associateWith { if (it.urn in favoriteIds) FavoriteState.ON else FavoriteState.OFF },
                    isLoading = false,
                    isError = false,
                )
            )
        }
    }
}
