/*
 * Carries tracking data for forwarding a message as a MessagingBaseEvent; senderType, isModified,
 * isUserMessage and targetConversations have no defaults and must be given, while the inherited
 * fields default to null or -1.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.conversation.data.model.SenderType

data class ForwardMessageEvent(
    override val status: Int = -1,
    override val from: Int = -1,
    override val conversationId: String? = null,
    override val partnerId: String? = null,
    override val itemId: String? = null,
    override val itemType: String? = null,
    override val messageId: String? = null,
    val senderType: SenderType,
    val isModified: Boolean,
    val isUserMessage: Boolean,
    val targetConversations: List<String>,
) : MessagingBaseEvent
