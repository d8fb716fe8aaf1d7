package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.google.gson.annotations.SerializedName

/**
 * The message templates the server suggests for a conversation.
 */
data class MessageTemplateListApiResult(
    @SerializedName("results")
    val results: List<MessageTemplateApiResult>?
)

data class MessageTemplateApiResult(
    @SerializedName("id")
    val id: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("trackingData")
    val trackingData: Map<String, String>?
)
