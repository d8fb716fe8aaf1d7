package it.subito.adevintarecommender.impl

import app.core.Either
import network.NetworkError
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The user recommendations service (the user-recs host).
 */
interface FenveDexApi {
    @POST("v1/recommendations/users")
    suspend fun postUserRecommendations(@Body body: RequestBody): Either<NetworkError, FenveDex>
}
