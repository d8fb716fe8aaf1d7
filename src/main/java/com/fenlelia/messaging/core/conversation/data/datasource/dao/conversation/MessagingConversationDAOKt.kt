/*
 * Holds a shared single-row conversation query and a default-configured Gson instance for this
 * package.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The limit returns at most one row.
 */
private const val SELECT_FROM_CONVERSATIONS_WHERE_SAME_CONVERSATION_ID_AND_SERVER_CONVERSATION_ID_LIMIT_1 =
    "select * from conversations where conversationId == :serverConversationId limit 1"

internal val GSON: Gson = GsonBuilder().create()
