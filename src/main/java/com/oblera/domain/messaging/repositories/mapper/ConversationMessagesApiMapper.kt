/*
 * Builds a ConversationMessagesDTO from one messages API result and a list of conversation
 * results. The raw messages go through MessagesListApiMapper, the last conversation result is used
 * as the client conversation, and SplitParameters extracts the page hash from the previous-page
 * parameters.
 */
package com.oblera.domain.messaging.repositories.mapper

import com.oblera.domain.messaging.action.SplitParameters
import com.oblera.domain.messaging.repositories.model.api.ConversationMessagesApiResult
import com.oblera.domain.messaging.repositories.model.api.ConversationResult
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO

import io.reactivex.functions.BiFunction

class ConversationMessagesApiMapper(private val messagesApiMapper: MessagesListApiMapper,
                                    private val splitParameters: SplitParameters) :
        BiFunction<Pair<ConversationMessagesApiResult, List<ConversationResult>>, Int, ConversationMessagesDTO> {

    override fun apply(pair: Pair<ConversationMessagesApiResult, List<ConversationResult>>, requestType: Int): ConversationMessagesDTO {
        // Only the last entry is used, and an empty list makes last() throw
        // NoSuchElementException.
        val clientConversation : ConversationResult = pair.second.last()
        // The third argument is true for every request type other than 3, so 1 or 2 give true.
        return ConversationMessagesDTO.create(
            messagesApiMapper.apply(pair.first.messages.messages),
            clientConversation!!,
            // request type 3 loads the newest page
            requestType != 3,
            splitParameters.extractPageHash(pair.first.previousParams)
        )
    }
}
