/*
 * Response body for a conversation's messages: Gson fills the conversation context from
 * conversationContext, the message list wrapper from _embedded, and previousParams as a plain
 * string.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.inbox.data.datasource.dto.ConversationApiResult
import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable, so a body missing any of these keys still parses.
 */
class ConversationMessagesApiResult constructor(
    @SerializedName("conversationContext")
    val conversationApiResult: ConversationApiResult?,
    @SerializedName("_embedded")
    val messages: ConversationMessagesApiResultList?,
    @SerializedName("previousParams")
    val previousParams: String?
)
