/*
 * Wraps the conversations JSON array; the list is null when that key is absent.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.dto

import com.google.gson.annotations.SerializedName

class ConversationApiResultList(
    @SerializedName("conversations")
    val conversations: List<ConversationApiResult>? = null
)
