/*
 * Retrofit GET on the deprecate path; a success has no body, and failures arrive as NetworkError.
 */
package it.subito.deprecation.impl

import app.core.Either
import network.NetworkError
import kotlin.Unit
import retrofit2.http.GET

internal interface DeprecationService {

    @GET("deprecate")
    suspend fun fetchStatus(): Either<NetworkError, Unit>

}
