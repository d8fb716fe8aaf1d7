package com.fenlelia.messaging.core.common.data.exceptions

import com.fenlelia.messaging.core.common.data.MessagingException

/** The messaging server knows no such conversation (HTTP 404). */
class ConversationNotFoundException : MessagingException("Conversation not found")
