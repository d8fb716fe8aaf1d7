package com.fenlelia.messaging.core.inbox.data.datasource.dto

import com.google.gson.annotations.SerializedName

/**
 * An [InboxApiResult] is a representation of an inbox in the data layer.
 */
class InboxApiResult(
    @SerializedName("_embedded")
    val conversationApiResultList: ConversationApiResultList? = null
)
