/*
 * Declares a Retrofit endpoint that fetches a user's public feedback one page at a time; when
 * sources is null, Retrofit leaves that query parameter out.
 */
package trust.network

import app.core.Either
import network.NetworkError
import it.subito.trust.impl.network.models.ReviewNetworkResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedbackApi {
    @GET("/public/users/{user_id}/feedback")
    suspend fun getFeedback(
            @Path("user_id") userId: String,
            @Query("limit") limit: Int,
            @Query("page") page: Int,
            @Query("sources") sources: String?
    ): Either<NetworkError, ReviewNetworkResponse>
}
