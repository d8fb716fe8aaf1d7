/*
 * Builds the search parameter maps by passing the use case's current search params and this pin to
 * its second parameters-map transformer.
 */
package it.subito.search.impl.search

import search.listing.BoostMapUseCase

class BuildParametersBlock(
    private val performListingSearchUseCase: PerformListingSearchUseCaseImpl,
    private val pin: String
) {
    operator fun invoke() = performListingSearchUseCase.adSearchToParametersMapUseCase2.transform(
        BoostMapUseCase.Input(
            adSearch = performListingSearchUseCase.searchParams,
            pin = pin
        )
    )
}
