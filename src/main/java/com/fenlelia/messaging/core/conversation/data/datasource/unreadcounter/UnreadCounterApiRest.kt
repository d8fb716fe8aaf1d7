package com.fenlelia.messaging.core.conversation.data.datasource.unreadcounter

import com.fenlelia.messaging.core.inbox.data.datasource.dto.InboxApiResult
import retrofit2.http.GET
import retrofit2.http.Path

/** The user's conversations, whose unseen counters add up to the unread messages. */
interface UnreadCounterApiRest {
    @GET("api/hal/{userId}/conversations?presenceStatus=true")
    suspend fun conversations(@Path("userId") userId: String): InboxApiResult
}
