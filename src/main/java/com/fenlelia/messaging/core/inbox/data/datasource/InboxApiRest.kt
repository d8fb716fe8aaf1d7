/*
 * Retrofit suspend endpoints for one user's conversations: create one, list the inbox, delete one
 * and check a batch of IDs. Every path starts with the user ID segment, and the list call takes
 * its options as a string map like the one InboxParametersMapper builds.
 */
package com.fenlelia.messaging.core.inbox.data.datasource

import com.fenlelia.messaging.core.conversation.data.datasource.dto.CreateConversationApiResult
import com.fenlelia.messaging.core.inbox.data.datasource.dto.CheckConversationApiResult
import com.fenlelia.messaging.core.inbox.data.datasource.dto.InboxApiResult
import com.fenlelia.messaging.core.inbox.data.datasource.request.CreateConversationRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

private const val CONVERSATION_ID = "conversationId"
private const val USER_ID = "userId"
private const val BULK_REQUEST_ID = "bulkRequestId"

interface InboxApiRest {
    @POST("api/hal/{$USER_ID}/conversations")
    suspend fun createConversation(
        @Path(USER_ID) userId: String,
        @Body request: CreateConversationRequest
    ): CreateConversationApiResult

    /**
     * presenceStatus=true is fixed in the URL, and the query map adds the remaining options after
     * it.
     */
    @GET("api/hal/{$USER_ID}/conversations?presenceStatus=true")
    suspend fun inboxConversationList(
        @Path(USER_ID) userId: String,
        @QueryMap queryParams: Map<String, String?>
    ): InboxApiResult

    /**
     * Returns the raw Response so the caller checks the status itself; a null bulkRequestId leaves
     * that query parameter out.
     */
    @DELETE("api/hal/{$USER_ID}/conversations/{${CONVERSATION_ID}}")
    suspend fun deleteConversation(
        @Path(USER_ID) userId: String,
        @Path(CONVERSATION_ID) conversationId: String,
        @Query(BULK_REQUEST_ID) bulkRequestId: String?
    ): Response<Unit>

    @POST("api/hal/{$USER_ID}/conversations/check")
    suspend fun checkConversations(
        @Path(USER_ID) userId: String,
        @Body conversationIds: List<String>
    ): CheckConversationApiResult
}
