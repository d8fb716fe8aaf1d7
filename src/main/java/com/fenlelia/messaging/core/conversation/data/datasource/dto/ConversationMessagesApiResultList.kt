/*
 * Wraps the messages array found under the _embedded key of ConversationMessagesApiResult.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.google.gson.annotations.SerializedName

class ConversationMessagesApiResultList constructor(
    @SerializedName("messages") val messages: List<MessageApiResult>? = emptyList()
)
