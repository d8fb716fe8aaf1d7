/*
 * Fetches message templates for a user over the REST API and turns the raw result into domain
 * MessageTemplate objects. getMessageTemplateList unpacks the MessageTemplateRequest into separate
 * call arguments, then maps each emitted MessageTemplateListApiResult through
 * MessageTemplateListApiMapper, also passing the request's message id. closeSession and
 * populateMessageTemplateList pass straight to MessageTemplateDataSource.DefaultImpls.
 */
package com.oblera.domain.messaging.repositories.source.messagetemplate;

import com.oblera.domain.messaging.model.MessageTemplate;
import com.oblera.domain.messaging.model.MessageTemplateRequest;
import com.oblera.domain.messaging.repositories.mapper.MessageTemplateListApiMapper;
import com.oblera.domain.messaging.repositories.model.api.MessageTemplateListApiResult;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MessageTemplateApiClient implements MessageTemplateDataSource {
    private final MessageTemplateApiRest messageTemplateApiRest;
    private final MessageTemplateListApiMapper messageTemplateListApiMapper;

    public MessageTemplateApiClient(MessageTemplateApiRest messageTemplateApiRest, MessageTemplateListApiMapper messageTemplateListApiMapper) {
        super();
        this.messageTemplateApiRest = messageTemplateApiRest;
        this.messageTemplateListApiMapper = messageTemplateListApiMapper;
    }

    @Override
    public void closeSession() {
        // Passes through the interface defaults to CloseSession's shared implementation.
        MessageTemplateDataSource.DefaultImpls.closeSession(this);
    }

    @Override
    public void populateMessageTemplateList(List<MessageTemplate> messageTemplateList, String conversationId) {
        Intrinsics.checkParameterIsNotNull(messageTemplateList, "messageTemplateList");
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        // The default shown in MessageTemplateDataSource repeats these null checks and returns, so
        // this call has no other effect.
        MessageTemplateDataSource.DefaultImpls.populateMessageTemplateList(this, messageTemplateList, conversationId);
    }

    @Override
    public Observable<List<MessageTemplate>> getMessageTemplateList(String userId, MessageTemplateRequest messageTemplateRequest) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(messageTemplateRequest, "messageTemplateRequest");
        // Conversation id, message id, language and template id are passed in this order after
        // userId, so it must match the parameter order of
        // MessageTemplateApiRest.getMessageTemplateList.
        Observable<List<MessageTemplate>> messageTemplates = this.messageTemplateApiRest.getMessageTemplateList(userId, messageTemplateRequest.getConversationId(), messageTemplateRequest.getMessageId(), messageTemplateRequest.getLanguage(), messageTemplateRequest.getTemplateId()).map(new Function<MessageTemplateListApiResult, List<MessageTemplate>>() {
            @Override
            public final List<MessageTemplate> apply(MessageTemplateListApiResult messageTemplateApiRest) {
                Intrinsics.checkParameterIsNotNull(messageTemplateApiRest, "messageTemplateApiRest");
                // The mapper gets the request's message id as well as the API result; the request
                // is captured from the enclosing method.
                return MessageTemplateApiClient.this.messageTemplateListApiMapper.apply(messageTemplateApiRest, messageTemplateRequest.getMessageId());
            }
        });
        // Throws if map returned null; the message text is only a label for the failure.
        Intrinsics.checkExpressionValueIsNotNull(messageTemplates, "messageTemplateApiRest\n \u2026plateRequest.messageId) }");
        return messageTemplates;
    }

}
