package com.fenlelia.messaging.core.common.data.repositories.source

import com.fenlelia.messaging.core.conversation.data.datasource.ConversationInfo

/**
 * Value holder for ConversationInfo; only the partner id is required, every other field may be
 * null. customParameters is the map passed in, not a copy.
 */
class MessagingConversationInfo(override val itemId: String?,
                                          override val itemType: String?,
                                          override val conversationId: String?,
                                          override val partnerId: String,
                                          override val customParameters: Map<String, String>?) : ConversationInfo
