/*
 * Declares a Retrofit endpoint that fetches ads for comma-separated IDs, yielding either a network
 * error or the parsed ads.
 */
package it.subito.messaging.impl.networking

import app.core.Either
import network.NetworkError
import retrofit2.http.GET
import retrofit2.http.Query

interface ConversationsService {

    @GET("v1/messaging/ad_list")
    suspend fun fetchAdList(
        @Query("ids") idList: String,
    ): Either<NetworkError, MessagingAds>
}
