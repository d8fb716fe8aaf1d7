package com.oblera.domain.messaging.repositories.source.message;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.source.message.request.GetMessageRequest;

import io.reactivex.Observable;

@Metadata(mv = {1, 1, 15}, d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0007\bf\u0018\u00002\u00020\u0001J\u0016\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u0004H\u0017J\u0010\u0010\n\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\fH\u0016J\u001f\u0010\r\u001a\u00020\b2\u0006\u0010\u000e\u001a\u00020\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0016\u00a2\u0006\u0002\u0010\u0012J&\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\f0\u00032\u0006\u0010\u0014\u001a\u00020\u000f2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0015\u001a\u00020\u000fH\u0016J\u001e\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\u00110\u00032\u0006\u0010\u0014\u001a\u00020\u000f2\u0006\u0010\u0015\u001a\u00020\u000fH\u0016J&\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00110\u00032\u0006\u0010\u0014\u001a\u00020\u000f2\u0006\u0010\u0015\u001a\u00020\u000f2\u0006\u0010\u000e\u001a\u00020\u000fH\u0016\u00a8\u0006\u0018", d2 = {"Lcom/oblera/domain/messaging/repositories/source/message/MessageDataSource;", "", "getMessages", "Lio/reactivex/Observable;", "Lcom/oblera/domain/messaging/repositories/model/dto/ConversationMessagesDTO;", "request", "Lcom/oblera/domain/messaging/repositories/source/message/request/GetMessageRequest;", "populate", "", "dto", "populateMessage", "message", "Lcom/oblera/domain/messaging/database/model/MessageModel;", "populateMessageAsRead", "messageId", "", "isRead", "", "(Ljava/lang/String;Ljava/lang/Boolean;)V", "replyMessage", "userId", "conversationId", "setConversationAsRead", "setMessageAsRead", "messagingagent_release"})
public interface MessageDataSource {

    @Metadata(mv = {1, 1, 15})
    public static final class DefaultImpls {
        public static Observable<ConversationMessagesDTO> getMessages(MessageDataSource source, GetMessageRequest request) {
            Intrinsics.checkParameterIsNotNull(request, "request");
            Observable<ConversationMessagesDTO> empty = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
            return empty;
        }

        public static Observable<MessageModel> replyMessage(MessageDataSource source, String userId, MessageModel message, String conversationId) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
            Observable<MessageModel> empty = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
            return empty;
        }

        public static Observable<Boolean> setMessageAsRead(MessageDataSource source, String userId, String conversationId, String messageId) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
            Intrinsics.checkParameterIsNotNull(messageId, "messageId");
            Observable<Boolean> empty = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
            return empty;
        }

        public static Observable<Boolean> setConversationAsRead(MessageDataSource source, String userId, String conversationId) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
            Observable<Boolean> empty = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
            return empty;
        }

        public static void populate(MessageDataSource source, ConversationMessagesDTO dto) {
            Intrinsics.checkParameterIsNotNull(dto, "dto");
        }

        public static void populateMessage(MessageDataSource source, MessageModel message) {
            Intrinsics.checkParameterIsNotNull(message, "message");
        }

        public static void populateMessageAsRead(MessageDataSource source, String messageId, Boolean isRead) {
            Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        }
    }

    Observable<ConversationMessagesDTO> getMessages(GetMessageRequest getMessageRequest);

    void populate(ConversationMessagesDTO conversationMessagesDTO);

    void populateMessage(MessageModel messageModel);

    void populateMessageAsRead(String messageId, Boolean isRead);

    Observable<MessageModel> replyMessage(String userId, MessageModel messageModel, String conversationId);

    Observable<Boolean> setConversationAsRead(String userId, String conversationId);

    Observable<Boolean> setMessageAsRead(String userId, String conversationId, String messageId);
}
