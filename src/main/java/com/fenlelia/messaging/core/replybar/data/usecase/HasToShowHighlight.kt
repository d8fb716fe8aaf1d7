/*
 * Turns each non-null conversation request into a live boolean stream saying whether the reply-bar
 * highlight should be shown, by combining that request's partner and conversation flows and then
 * asking the repository.
 */
package com.fenlelia.messaging.core.replybar.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.replybar.data.datasource.HighlightRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class HasToShowHighlight(
    private val highlightRepository: HighlightRepository,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val loadConversationFromDatabase: LoadConversationFromDatabase
) {
    fun execute(): Flow<Boolean> {
        // flatMapLatest drops the previous request's combined flow when a new request arrives, and
        // combine emits only once both the partner and conversation flows have emitted.
        return conversationRequestPublisher.conversationRequest().filterNotNull().flatMapLatest {
            combine(
                loadPartnerFromDatabase.execute(it),
                loadConversationFromDatabase.execute(it)
            ) { partner, conversation ->
                val isUnblocked = partner?.isUnblock() == true
                // A missing conversation or integration list is treated like a non-empty one
                val isMultiChannel = conversation?.integrationContextList?.isEmpty() != true
                // The repository is asked again on each partner or conversation emission; for
                // example, an unblocked partner with an empty integration list yields whatever the
                // repository returns.
                isUnblocked && !isMultiChannel && highlightRepository.hasToShowHighlight()
            }
        }
    }
}
