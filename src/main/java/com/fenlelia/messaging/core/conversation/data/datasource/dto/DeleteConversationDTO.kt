package com.fenlelia.messaging.core.conversation.data.datasource.dto

/** Whether the server deleted the conversation. */
data class DeleteConversationDTO(val isSuccess: Boolean)
