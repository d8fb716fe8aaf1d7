/*
 * Retrofit interface for the single path /v1/conversations: GET reads a conversation by
 * transaction id and transaction type, and POST creates one from a request body.
 */
package app.lambda

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface ConversationApi {

    @GET(value = "/v1/conversations")
    public open suspend fun getConversation(@Query("transaction_id") transactionId: String, @Query("transaction_type") transactionType: String): Either<NetworkError2, AssistantConversationNetworkModel>

    /**
     * Shares the GET's path, so only the HTTP method separates fetching from creating.
     */
    @POST(value = "/v1/conversations")
    public open suspend fun createConversation(@Body body: ActionPostRequestBody): Either<NetworkError2, AssistantConversationNetworkModel>
}
