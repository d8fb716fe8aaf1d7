package it.subito.geogos.impl.remote

import app.core.Either
import app.geo.ZipCodeNetworkModel
import network.NetworkError as NetworkError2
import it.subito.geogos.api.model.GeoSuggestions

/**
 * Geography service.
 */
internal interface GeoGosRemoteDataSource {
    /**
     * Search geography elements from the input [friendlyName] and [geoType].
     *
     * @param friendlyName the friendly name to search associated element for.
     * @param geoType      element type string.
     * @param limit        the number of suggestion wanted
     * @return wrap a list of geography element if the request was successful. Otherwise, it returns
     * a failure that wraps a network error.
     */
    suspend fun geoByFriendlyName(
        friendlyName: String,
        geoType: String?,
        limit: Int
    ): Either<NetworkError2, GeoSuggestions>

    /**
     * Get the list of matching zip codes starting from the input [query] typed [String].
     *
     * @param query the query string to get matching zip codes for.
     * @param limit the number of suggestions wanted.
     *
     * @return a wrapper that lists the success result obtained by querying with the remote source
     * the zip codes that matched the given query. It returns a failure that wraps a network error
     * if there is something that went wrong.
     */
    suspend fun getZipCodes(query: String, limit: Int): Either<NetworkError2, List<ZipCodeNetworkModel>>

    /**
     * Get a suggestion from the Geo service starting from the input [term] typed [String] up to [limit] times.
     *
     * @param term the query string to get matching suggestions for.
     * @param limit the number of suggestions wanted.
     *
     * @return a wrapper that lists the success result obtained by querying with the remote source
     * the suggestions that matched the given term. It returns a failure that wraps a network error
     * if there is something that went wrong.
     */
    suspend fun geoAutocomplete(term: String, limit: Int): Either<NetworkError2, GeoSuggestions>
}
