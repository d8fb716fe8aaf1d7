/*
 * Holds the conversation IDs the check call reports as deleted, null if the response omits them.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.dto

import com.google.gson.annotations.SerializedName

data class CheckConversationApiResult(
    @SerializedName("deletedConversations") val deletedConversations: List<String>? = null
)
