/*
 * Finishes a create-conversation request. It takes a builder, sets item type, item id and partner
 * id from the captured ConversationRequest, adds the captured subject and message, then builds the
 * CreateConversationDTO.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.dto.CreateConversationDTO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

final class InboxApiClient$createConversation$3<T, R> implements com.oblera.domain.messaging.base.Function<CreateConversationDTO.Builder, CreateConversationDTO> {
    /**
     * These three values are captured once at construction and applied to whichever builder
     * reaches apply.
     */
    final MessageModel $message;
    final ConversationRequest $request;
    final String $subject;

    InboxApiClient$createConversation$3(ConversationRequest conversationRequest, String str, MessageModel messageModel) {
        this.$request = conversationRequest;
        this.$subject = str;
        this.$message = messageModel;
    }

    public final CreateConversationDTO apply(CreateConversationDTO.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        // partnerId always comes from the request, not from any partner model set earlier on the
        // same builder.
        return builder.itemType(this.$request.getItemType()).itemId(this.$request.getItemId()).partnerId(this.$request.getPartnerId()).subject(this.$subject).message(this.$message).build();
    }
}
