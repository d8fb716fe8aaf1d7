/*
 * Starts the gallery and geo-boost loads at once from prebuilt parameter maps and returns both as
 * a pair of deferred results.
 */
package it.subito.search.impl.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import search.listing.BoostMapUseCase

class PerformSearchBlock(
    private val performListingSearchUseCase: PerformListingSearchUseCaseImpl,
    private val parametersMaps: BoostMapUseCase.Output
) {

    /**
     * Both loads start when invoked, so the caller awaits each result.
     */
    operator fun invoke(scope: CoroutineScope) =
        scope.async {
            performListingSearchUseCase.loadGallery(parametersMaps.galleryMap)
        } to scope.async {
            performListingSearchUseCase.loadGeoBoost(parametersMaps.geoBoostMap)
        }
}
