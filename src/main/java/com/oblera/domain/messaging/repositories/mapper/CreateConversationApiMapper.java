/*
 * Builds a ConversationMessagesDTO from a create-conversation result list and a message/request
 * pair. Only the first list entry is read; when it is a CreateConversationApiResult with a
 * messages container, those messages are mapped by the injected MessagesListApiMapper, otherwise
 * the DTO gets an empty message list. As an RxJava BiFunction it can be passed wherever two
 * streams' values are combined.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.api.ConversationResult;
import com.oblera.domain.messaging.repositories.model.api.CreateConversationApiResult;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import io.reactivex.functions.BiFunction;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class CreateConversationApiMapper implements BiFunction<List<? extends ConversationResult>,
        Pair<MessageModel, ConversationRequest>, ConversationMessagesDTO> {

    private final MessagesListApiMapper messagesApiMapper;

    public CreateConversationApiMapper(final MessagesListApiMapper messagesApiMapper) {
        this.messagesApiMapper = messagesApiMapper;
    }

    @Override
    public ConversationMessagesDTO apply(final List<? extends ConversationResult> conversationResultList, Pair<MessageModel,
            ConversationRequest> pair) {
        // An empty list gives null here, and the DTO is still built with a null result.
        ConversationResult conversationResult = CollectionsKt.firstOrNull(conversationResultList);
        List<MessageModel> messageModelList = CollectionsKt.emptyList();
        if (MessagingExtensionsKt.isNotNull(conversationResult)) {
            // Other ConversationResult subtypes skip message mapping and keep the empty list.
            if (conversationResult instanceof CreateConversationApiResult) {
                CreateConversationApiResult conversation = (CreateConversationApiResult) conversationResult;
                if (MessagingExtensionsKt.isNotNull(conversation.getConversationMessagesApiResultList())) {
                    // The pair's MessageModel is passed to the list mapper together with the raw
                    // messages.
                    messageModelList = messagesApiMapper.apply(conversation.getConversationMessagesApiResultList().messages,
                            pair.getFirst());
                }
            }
        }
        // The two trailing arguments are fixed to false and null whatever the result.
        ConversationMessagesDTO dto = ConversationMessagesDTO.create(messageModelList, conversationResult, false, null);

        return dto;
    }
}
