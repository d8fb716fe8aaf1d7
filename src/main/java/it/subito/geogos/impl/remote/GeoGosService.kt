package it.subito.geogos.impl.remote

import app.core.Either
import app.geo.ZipCodeNetworkModel
import network.NetworkError as NetworkError2
import it.subito.geogos.api.model.GeoSuggestions
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Geography service.
 */
internal interface GeoGosService {
    /**
     * Search geography elements from the input [friendlyName] and [geoType].
     *
     * @param friendlyName the friendly name to search associated element for.
     * @param geoType      element type string.
     * @return wrap a list of geography element if the request was successful. Otherwise, it returns
     * a failure that wraps a network error.
     */
    @GET("v1/geo/search")
    suspend fun searchByFriendlyName(
        @Query("friendly_name") friendlyName: String,
        @Query("type") geoType: String?,
        @Query("lim") limit: Int
    ): Either<NetworkError2, GeoSuggestions>

    /**
     * Search Zip codes for a given query for a limited number of [limit] times.
     *
     * @return wrap a list of ZipCodes if the request was successful. Otherwise, it returns
     * a failure that wraps a network error.
     */
    @GET("v1/geo/search/zipcodes")
    suspend fun searchZipCodes(
        @Query("query") query: String,
        @Query("limit") limit: Int
    ): Either<NetworkError2, List<ZipCodeNetworkModel>>

    /**
     * Get a suggestion from the Geo service starting from the input [key] typed [String] up to [limit] times.
     *
     * @param key the query string to get matching suggestions for.
     * @param limit the number of suggestions wanted.
     *
     * @return a wrapper that lists the success result obtained by querying with the remote source
     * the suggestions that matched the given [key]. It returns a failure that wraps a network error
     * if there is something that went wrong.
     */
    @GET("v1/geo/search")
    suspend fun searchByKey(
        @Query("key") key: String,
        @Query("lim") limit: Int,
    ): Either<NetworkError2, GeoSuggestions>
}
