package com.oblera.domain.messaging.repositories.source.inbox;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.api.ConversationResult;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.model.dto.DeleteConversationDTO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0b\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0007\bf\u0018\u00002\u00020\u0001J$\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u00032\u0006\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0007\u001a\u00020\u0005H\u0016J\u001c\u0010\b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u00032\u0006\u0010\u0006\u001a\u00020\u0005H\u0016J0\u0010\t\u001a\b\u0012\u0004\u0012\u00020\n0\u00032\u0006\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0005H\u0016J\u001e\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00110\u00032\u0006\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0012\u001a\u00020\u000eH\u0016J\u001a\u0010\u0013\u001a\u0014\u0012\u0010\u0012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00160\u00040\u00150\u0014H\u0016J\u001c\u0010\u0017\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00180\u00040\u00032\u0006\u0010\u0006\u001a\u00020\u0005H\u0016J\u001c\u0010\u0019\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00180\u00040\u00032\u0006\u0010\u0006\u001a\u00020\u0005H\u0016J\u001a\u0010\u001a\u001a\u0014\u0012\u0010\u0012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00160\u00040\u00150\u001bH\u0016J\u0014\u0010\u001c\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001d0\u00150\u001bH\u0016J\u001c\u0010\u001e\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00180\u00040\u00032\u0006\u0010\u0006\u001a\u00020\u0005H\u0016J\u0010\u0010\u001f\u001a\u00020 2\u0006\u0010!\u001a\u00020\nH\u0016J\u0016\u0010\u001f\u001a\u00020 2\f\u0010\"\u001a\b\u0012\u0004\u0012\u00020\u00180\u0004H\u0016J\u0016\u0010#\u001a\u00020 2\f\u0010$\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004H\u0016J \u0010%\u001a\u00020 2\u0006\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0012\u001a\u00020\u000e2\u0006\u0010&\u001a\u00020\u001dH\u0016\u00a8\u0006'", d2 = {"Lcom/oblera/domain/messaging/repositories/source/inbox/InboxDataSource;", "", "checkConversation", "Lio/reactivex/Observable;", "", "", "userId", "conversationId", "checkConversations", "createConversation", "Lcom/oblera/domain/messaging/repositories/model/dto/ConversationMessagesDTO;", "message", "Lcom/oblera/domain/messaging/database/model/MessageModel;", "request", "Lcom/oblera/domain/messaging/repositories/source/ConversationRequest;", "subject", "deleteConversation", "Lcom/oblera/domain/messaging/repositories/model/dto/DeleteConversationDTO;", "conversationRequest", "getConversationListFromDatabase", "Lio/reactivex/Flowable;", "Lcom/oblera/domain/messaging/base/Optional;", "Lcom/oblera/domain/messaging/database/model/ConversationModel;", "getMoreConversationList", "Lcom/oblera/domain/messaging/repositories/model/api/ConversationResult;", "getNewConversationList", "getSingleConversationsListFromDatabase", "Lio/reactivex/Single;", "hasConversationsList", "", "initialiseConversationList", "populate", "", "dto", "conversationList", "populateDeleteConversations", "conversationIdList", "populateRemovedConversation", "conversationIsDeleted", "messagingagent_release"})
public interface InboxDataSource {

    @Metadata(mv = {1, 1, 15})
    public static final class DefaultImpls {
        public static void populate(InboxDataSource source, ConversationMessagesDTO dto) {
            Intrinsics.checkParameterIsNotNull(dto, "dto");
        }

        public static void populateDeleteConversations(InboxDataSource source, List<String> conversationIdList) {
            Intrinsics.checkParameterIsNotNull(conversationIdList, "conversationIdList");
        }

        public static void populate(InboxDataSource source, List<? extends ConversationResult> conversationList) {
            Intrinsics.checkParameterIsNotNull(conversationList, "conversationList");
        }

        public static Observable<ConversationMessagesDTO> createConversation(InboxDataSource source, String userId, MessageModel message, ConversationRequest request, String subject) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(request, "request");
            Observable<ConversationMessagesDTO> empty = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
            return empty;
        }

        public static Observable<List<String>> checkConversations(InboxDataSource source, String userId) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Observable<List<String>> empty = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
            return empty;
        }

        public static Observable<List<String>> checkConversation(InboxDataSource source, String userId, String conversationId) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
            Observable<List<String>> empty = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
            return empty;
        }

        public static Observable<DeleteConversationDTO> deleteConversation(InboxDataSource source, String userId, ConversationRequest conversationRequest) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Intrinsics.checkParameterIsNotNull(conversationRequest, "conversationRequest");
            Observable<DeleteConversationDTO> empty = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
            return empty;
        }

        public static Flowable<Optional<List<ConversationModel>>> getConversationListFromDatabase(InboxDataSource source) {
            Flowable emptyFlowable = Optional.emptyFlowable();
            Intrinsics.checkExpressionValueIsNotNull(emptyFlowable, "Optional.emptyFlowable()");
            return emptyFlowable;
        }

        public static Single<Optional<List<ConversationModel>>> getSingleConversationsListFromDatabase(InboxDataSource source) {
            Single emptySingle = Optional.emptySingle();
            Intrinsics.checkExpressionValueIsNotNull(emptySingle, "Optional.emptySingle()");
            return emptySingle;
        }

        public static Single<Optional<Boolean>> hasConversationsList(InboxDataSource source) {
            Single emptySingle = Optional.emptySingle();
            Intrinsics.checkExpressionValueIsNotNull(emptySingle, "Optional.emptySingle()");
            return emptySingle;
        }

        public static Observable<List<ConversationResult>> initialiseConversationList(InboxDataSource source, String userId) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Observable<List<ConversationResult>> empty = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
            return empty;
        }

        public static Observable<List<ConversationResult>> getNewConversationList(InboxDataSource source, String userId) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Observable<List<ConversationResult>> empty = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
            return empty;
        }

        public static Observable<List<ConversationResult>> getMoreConversationList(InboxDataSource source, String userId) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Observable<List<ConversationResult>> empty = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
            return empty;
        }

        public static void populateRemovedConversation(InboxDataSource source, String userId, ConversationRequest conversationRequest, boolean conversationIsDeleted) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Intrinsics.checkParameterIsNotNull(conversationRequest, "conversationRequest");
        }
    }

    Observable<List<String>> checkConversation(String userId, String conversationId);

    Observable<List<String>> checkConversations(String userId);

    Observable<ConversationMessagesDTO> createConversation(String userId, MessageModel messageModel, ConversationRequest conversationRequest, String subject);

    Observable<DeleteConversationDTO> deleteConversation(String userId, ConversationRequest conversationRequest);

    Flowable<Optional<List<ConversationModel>>> getConversationListFromDatabase();

    Observable<List<ConversationResult>> getMoreConversationList(String userId);

    Observable<List<ConversationResult>> getNewConversationList(String userId);

    Single<Optional<List<ConversationModel>>> getSingleConversationsListFromDatabase();

    Single<Optional<Boolean>> hasConversationsList();

    Observable<List<ConversationResult>> initialiseConversationList(String userId);

    void populate(ConversationMessagesDTO conversationMessagesDTO);

    void populate(List<? extends ConversationResult> conversationList);

    void populateDeleteConversations(List<String> conversationIdList);

    void populateRemovedConversation(String userId, ConversationRequest conversationRequest, boolean conversationIsDeleted);
}
