/*
 * A conversation alert parsed by Gson; iconUrl reads the key icon_url, and actions holds its
 * ConversationAlertActionApiResult entries.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.google.gson.annotations.SerializedName

class ConversationAlertApiResult(
    val id: String,
    val type: String,
    val title: String,
    val text: String,
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    val actions: List<ConversationAlertActionApiResult> = emptyList()
)
