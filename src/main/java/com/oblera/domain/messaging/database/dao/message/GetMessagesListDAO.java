package com.oblera.domain.messaging.database.dao.message;

import androidx.arch.core.util.Function;

import com.oblera.domain.messaging.base.Function3;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;
import com.oblera.domain.messaging.repositories.source.FlowableOptionalExtractorCallback;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(a = {1, 1, 15}, b = "\0P\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B%\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ \u0010\u000b\u001a\u0014\u0012\u0010\u0012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000f0\u000e0\r0\f2\u0006\u0010\u0010\u001a\u00020\u0011J\u001a\u0010\u0012\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000f0\u000e0\r2\u0006\u0010\u0013\u001a\u00020\u0014J\u001a\u0010\u0012\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000f0\u000e0\r2\u0006\u0010\u0015\u001a\u00020\u0016J \u0010\u0017\u001a\u0014\u0012\u0010\u0012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000f0\u000e0\r0\u00182\u0006\u0010\u0010\u001a\u00020\u0011R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", c = {"Lcom/oblera/domain/messaging/database/dao/message/GetMessagesListDAO;", "", "flowableDatabaseHandler", "Lcom/oblera/domain/messaging/database/dao/FlowableDatabaseHandler;", "atomicDatabaseHandler", "Lcom/oblera/domain/messaging/database/dao/AtomicDatabaseHandler;", "singleDatabaseHandler", "Lcom/oblera/domain/messaging/database/dao/SingleDatabaseHandler;", "requestExtractor", "Lcom/oblera/domain/messaging/repositories/source/ConversationRequestExtractor;", "(Lcom/oblera/domain/messaging/database/dao/FlowableDatabaseHandler;Lcom/oblera/domain/messaging/database/dao/AtomicDatabaseHandler;Lcom/oblera/domain/messaging/database/dao/SingleDatabaseHandler;Lcom/oblera/domain/messaging/repositories/source/ConversationRequestExtractor;)V", "execute", "Lio/reactivex/Flowable;", "Lcom/oblera/domain/messaging/base/Optional;", "", "Lcom/oblera/domain/messaging/database/model/MessageModel;", "request", "Lcom/oblera/domain/messaging/repositories/source/ConversationRequest;", "executeAtomic", "conversationId", "", "conversationServerId", "", "getIdleMessages", "Lio/reactivex/Single;", "messagingagent_release"})
public final class GetMessagesListDAO {
    private final FlowableDatabaseHandler flowableDatabaseHandler;
    private final AtomicDatabaseHandler atomicDatabaseHandler;
    private final SingleDatabaseHandler singleDatabaseHandler;
    private final ConversationRequestExtractor requestExtractor;

    public GetMessagesListDAO(FlowableDatabaseHandler flowableDatabaseHandler, AtomicDatabaseHandler atomicDatabaseHandler, SingleDatabaseHandler singleDatabaseHandler, ConversationRequestExtractor requestExtractor) {
        Intrinsics.checkParameterIsNotNull(flowableDatabaseHandler, "flowableDatabaseHandler");
        Intrinsics.checkParameterIsNotNull(atomicDatabaseHandler, "atomicDatabaseHandler");
        Intrinsics.checkParameterIsNotNull(singleDatabaseHandler, "singleDatabaseHandler");
        Intrinsics.checkParameterIsNotNull(requestExtractor, "requestExtractor");
        this.flowableDatabaseHandler = flowableDatabaseHandler;
        this.atomicDatabaseHandler = atomicDatabaseHandler;
        this.singleDatabaseHandler = singleDatabaseHandler;
        this.requestExtractor = requestExtractor;
    }

    public final Flowable<Optional<List<MessageModel>>> execute(ConversationRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return (Flowable<Optional<List<MessageModel>>>) this.requestExtractor.execute(request, (ConversationRequestExtractor.Callback<Flowable<Optional<List<MessageModel>>>>) FlowableOptionalExtractorCallback.Companion.create(new Function<String, Flowable<Optional<List<MessageModel>>>>() {
            public final Flowable<Optional<List<MessageModel>>> apply(final String conversationId) {
                return GetMessagesListDAO.this.flowableDatabaseHandler.executeMessage(new ExecuteByConversationIdLambda(conversationId));
            }
        }, new Function3<String, String, String, Flowable<Optional<List<MessageModel>>>>() {
            public final Flowable<Optional<List<MessageModel>>> apply(final String itemType, final String itemId, final String partnerId) {
                Intrinsics.checkParameterIsNotNull(itemType, "itemType");
                Intrinsics.checkParameterIsNotNull(itemId, "itemId");
                Intrinsics.checkParameterIsNotNull(partnerId, "partnerId");
                return GetMessagesListDAO.this.flowableDatabaseHandler.executeMessage(new ExecuteByInfoLambda(itemType, itemId, partnerId));
            }
        }));
    }

    public final Optional<List<MessageModel>> executeAtomic(final String conversationServerId) {
        Intrinsics.checkParameterIsNotNull(conversationServerId, "conversationServerId");
        return this.atomicDatabaseHandler.executeMessages(new ExecuteAtomicByServerIdLambda(conversationServerId));
    }

    public final Optional<List<MessageModel>> executeAtomic(final long conversationId) {
        return this.atomicDatabaseHandler.executeMessages(new ExecuteAtomicByIdLambda(conversationId));
    }

    public final Single<Optional<List<MessageModel>>> getIdleMessages(ConversationRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return this.requestExtractor.execute(request, (ConversationRequestExtractor.Callback<Single<Optional<List<MessageModel>>>>) ConversationRequestExtractor.Callback.Companion.create(new Function1<String, Single<Optional<List<MessageModel>>>>() {
            public final Single<Optional<List<MessageModel>>> invoke(final String conversationId) {
                Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
                return GetMessagesListDAO.this.singleDatabaseHandler.executeMessageSingle(new IdleMessagesByConversationIdLambda(conversationId));
            }
        }, new kotlin.jvm.functions.Function3<String, String, String, Single<Optional<List<MessageModel>>>>() {
            public final Single<Optional<List<MessageModel>>> invoke(final String itemType, final String itemId, final String partnerId) {
                Intrinsics.checkParameterIsNotNull(itemType, "itemType");
                Intrinsics.checkParameterIsNotNull(itemId, "itemId");
                Intrinsics.checkParameterIsNotNull(partnerId, "partnerId");
                return GetMessagesListDAO.this.singleDatabaseHandler.executeMessageSingle(new IdleMessagesByInfoLambda(itemType, itemId, partnerId));
            }
        }));
    }
}
