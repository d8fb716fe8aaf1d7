package com.fenlelia.messaging.core.conversation.data.model.exceptions

import com.fenlelia.messaging.core.common.data.MessagingException

class DeleteConversationException(cause: Throwable) : MessagingException(cause)
