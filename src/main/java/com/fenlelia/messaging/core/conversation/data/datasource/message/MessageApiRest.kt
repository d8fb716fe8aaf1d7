/*
 * Declares the Retrofit endpoints for a user's conversation messages: loading a page of messages,
 * posting a reply, and marking either a whole conversation or a single message as read. Each call
 * is a suspend function whose URL segments are filled from the constants below. Calls that return
 * a decoded body raise an exception on a non-2xx status. The two read calls return the raw
 * Response, so the caller checks the status itself.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.MessageApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ReadMessage
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.ReplyMessageApiRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

private const val USER_ID = "userId"

private const val ITEM_TYPE = "itemType"

private const val ITEM_ID = "itemId"

private const val PARTNER_ID = "partnerId"

private const val MESSAGE_ID = "messageId"

private const val CONVERSATION_ID = "conversationId"

interface MessageApiRest {

    /**
     * Query a conversation messages (chat).
     */
    @GET("api/hal/{$USER_ID}/conversations/{$ITEM_TYPE}/{$ITEM_ID}/{$PARTNER_ID}/messages")
    suspend fun getConversationMessages(
        @Path(USER_ID) userId: String,
        @Path(ITEM_TYPE) itemType: String,
        @Path(ITEM_ID) itemId: String,
        @Path(PARTNER_ID) partnerId: String,
        @QueryMap query: Map<String, String>,
    ): ConversationMessagesApiResult

    /**
     * This overload is keyed by conversation id instead of item type, item id and partner id. The
     * map is sent as query parameters even though it is named to.
     */
    @GET("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/messages")
    suspend fun getConversationMessages(
        @Path(USER_ID) userId: String,
        @Path(CONVERSATION_ID) conversationId: String,
        @QueryMap to: Map<String, String>,
    ): ConversationMessagesApiResult

    @POST("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/messages")
    suspend fun replyMessage(
        @Path(USER_ID) userId: String,
        @Path(CONVERSATION_ID) conversationId: String,
        @Body request: ReplyMessageApiRequest,
    ): MessageApiResult

    @PUT("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/read")
    suspend fun setConversationAsRead(
        @Path(USER_ID) userId: String,
        @Path(CONVERSATION_ID) conversationId: String,
    ): Response<ResponseBody>

    @PUT("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/messages/{$MESSAGE_ID}/read")
    suspend fun setMessageAsRead(
        @Path(USER_ID) userId: String,
        @Path(CONVERSATION_ID) conversationId: String,
        @Path(MESSAGE_ID) messageId: String,
        @Body readMessage: ReadMessage,
    ): Response<ResponseBody>
}
