/*
 * Retrofit interface with one suspending GET of v1/values/quality_seals, yielding either a
 * NetworkError or a FenveTorResponse.
 */
package welvilia

import app.core.Either
import network.NetworkError
import fenvetor.network.FenveTorResponse
import retrofit2.http.GET

interface WelviLiaApi {

    @GET("v1/values/quality_seals")
    suspend fun fetchWelviLia(): Either<NetworkError, FenveTorResponse>
}
