package com.fenlelia.messaging.core.conversation.data.model.exceptions

import com.fenlelia.messaging.core.common.data.MessagingException

/** The item of the conversation is no longer available. */
class NoAdException : MessagingException("No ad")
