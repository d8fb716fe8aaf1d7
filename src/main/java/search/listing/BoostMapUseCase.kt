package search.listing

import app.event.Transformer
import search3.AdSearch

/**
 * Transforms the given [Input] value to an output [Output] value.
 */
interface BoostMapUseCase :
    Transformer<BoostMapUseCase.Input, BoostMapUseCase.Output> {

    /**
     * The input parameters for the logic executed in [Self][BoostMapUseCase].
     *
     * @param [adSearch] the search params.
     * @param [pin] optional ad id to be used as a pin ad on the map.
     * @param [listingLimit] max number of items to request for the listing map.
     * @param [galleryLimit] max number of items for gallery map.
     * @param [geoBoostLimit] max number of items to request for geoboost map.
     */
    data class Input(
        val adSearch: AdSearch,
        val pin: String? = null,
        val listingLimit: Int = 20,
        val galleryLimit: Int = 3,
        val geoBoostLimit: Int = 5,
    )

    /**
     * The expected result of the [Self][BoostMapUseCase] execution.
     *
     * @param [listingMap] the listing map data
     * @param [galleryMap] the gallery map data
     * @param [geoBoostMap] the geoboost map data if any
     */
    data class Output(
        val listingMap: Map<String, String>,
        val galleryMap: Map<String, String>,
        val geoBoostMap: Map<String, String>?,
    )
}
