package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import java.util.Date

/** The header the server sets on a conversation, stored in the conversations table as header_*. */
data class HeaderEmbeddedModel(
    val title: String? = null,
    val content: String? = null,
    val showMoreText: String? = null,
    val icon: Int? = null,
    val updatedAt: Date? = null,
)
