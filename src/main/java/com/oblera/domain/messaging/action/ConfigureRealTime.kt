/*
 * Builds the conversation's real-time state from an incoming status: it starts from the stored
 * state or a default, sets partner, typing flag and current time, and keeps the status text only
 * for non-typing statuses.
 */
package com.oblera.domain.messaging.action

import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.RealTimeEmbeddedModel

import java.util.Date

class ConfigureRealTime {

    fun execute(conversation: ConversationModel, realTimeStatus: String, partnerJid: String?): RealTimeEmbeddedModel {
        // Case-insensitive, so "Typing" also sets the flag.
        val isTyping = "typing".equals(realTimeStatus, ignoreCase = true)
        return (conversation.realTime ?: RealTimeEmbeddedModel())
                .copy(
                        partnerJid = partnerJid,
                        isTyping = isTyping,
                        lastUpdated = Date()
                ).let {
                    // The status is only kept when the partner is not typing
                    if (!isTyping) it.copy(status = realTimeStatus) else it
                }
    }
}
