/*
 * Retrofit declaration of the autocomplete prediction call: a suspend GET that returns either a
 * NetworkError or the list of predicted items.
 */
package search.api

import app.core.Either
import network.NetworkError
import autocomplete3.AutocompleteItemNetworkModel
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AutocompleteApi {
    /**
     * With encoded = true the path goes in without escaping, so the path "/cars" gives
     * /v2/autocomplete/predict/cars.
     */
    @GET("/v2/autocomplete/predict{path}")
    suspend fun predict(
        @Path("path", encoded = true) path: String,
        @Query("s") s: String,
        @Query("min") min: Float,
        @Header("X-Example-Canary-Support") canarySupport: String,
    ): Either<NetworkError, List<AutocompleteItemNetworkModel>>
}
