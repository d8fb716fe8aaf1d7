/*
 * Applies real-time status updates for a partner and item through the DAO and, when the updated
 * conversation is typing, schedules a timer that clears stale typing after
 * TTL_OF_TYPING_IN_SECONDS. Pending timers sit in staleJobs, keyed by partner id and item id, so
 * each update cancels that key's earlier timer.
 */
package com.fenlelia.messaging.core.common.data.action

import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateRtmConversationDAO
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ComposingStatusDatasource(
    private val updateRtmConversationDAO: UpdateRtmConversationDAO,
    coroutineContext: CoroutineContext
) {
  private val scope = CoroutineScope(coroutineContext)
  private val staleJobs = ConcurrentHashMap<Pair<String, String?>, Job>()

  fun updateStatus(
      realTimeStatus: String,
      realTimeJid: String?,
      partnerId: String,
      itemId: String?
  ) {
    scope.launch {
      // Cancelling first means an update at second 3 stops a timer started at second 0; if still
      // typing, a new timer fires at second 8.
      staleJobs.remove(partnerId to itemId)?.cancel()
      updateRtmConversationDAO
          .execute(
              realTimeStatus,
              realTimeJid,
              partnerId,
              itemId
          )
          ?.takeIf { it.isTyping() }
          ?.let { conversation ->
            staleJobs.put(
                partnerId to itemId,
                    scope.launch {
                      delay(TTL_OF_TYPING_IN_SECONDS.seconds)
                      updateRtmConversationDAO.invalidateStaleTyping(conversation.conversationServerId)
                    }
            )?.cancel()
          }
    }
  }
}
