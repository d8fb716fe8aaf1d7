/*
 * Retrofit endpoint that turns a search path plus query parameters into a deep link. Neither the
 * path nor the query is encoded again, and the path is appended directly after "for" with no
 * separator.
 */
package app.search.network

import app.core.Either
import network.NetworkError
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap
import search.deeplink.SearchDeepLinkResolverResponse

interface DeeplinkApi {

    @GET("v1/deeplink/for{path}")
    suspend fun fetchDeeplink(
        @Path(value = "path", encoded = true) path: String,
        @QueryMap(encoded = true) queryMap: Map<String, String>
    ): Either<NetworkError, SearchDeepLinkResolverResponse>
}
