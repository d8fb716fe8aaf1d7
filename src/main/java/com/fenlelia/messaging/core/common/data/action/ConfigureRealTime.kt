/*
 * Builds the updated real-time embedded model for a conversation from a status string, starting
 * from the existing model or a default one.
 */
package com.fenlelia.messaging.core.common.data.action

import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import java.util.Date

class ConfigureRealTime {

  fun execute(
      conversation: ConversationModel,
      realTimeStatus: String,
      jid: String?
  ): RealTimeEmbeddedModel {
    val isTyping = realTimeStatus.equals("typing", true)

    return (conversation.realTime
            ?: RealTimeEmbeddedModel())
                .copy(jid = jid, typing = isTyping, updateAt = Date())
                .run {
                  // Typing leaves the stored status as is: "online" then "Typing" gives typing
                  // true with status still "online".
                  if (!isTyping) {
                    copy(status = realTimeStatus)
                  } else this
                }
  }
}
