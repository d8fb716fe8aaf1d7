/*
 * Finds the newest message that carries a server id for one conversation, inside a run of the
 * atomic database handler. executeAtomic gives the handler a function that receives a message DAO
 * and passes the request to the extractor along with two lookups: one taking a single conversation
 * server id, the other taking item type, item id and partner id. Which lookup runs is up to the
 * extractor, and its result comes back to the caller as an Optional.
 */
package com.oblera.domain.messaging.database.dao.message;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class GetNewestMessageWithServerIdDAO {
    private final AtomicDatabaseHandler atomicHandler;
    private final ConversationRequestExtractor extractor;

    public GetNewestMessageWithServerIdDAO(AtomicDatabaseHandler atomicHandler, ConversationRequestExtractor extractor) {
        Intrinsics.checkParameterIsNotNull(atomicHandler, "atomicHandler");
        Intrinsics.checkParameterIsNotNull(extractor, "extractor");
        this.atomicHandler = atomicHandler;
        this.extractor = extractor;
    }

    /**
     * A null request throws before any database work starts. The request and the DAO are captured
     * by the inner functions, so each lookup queries the same DAO instance the handler supplied.
     */
    public final Optional<MessageModel> executeAtomic(final ConversationRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return this.atomicHandler.executeMessages(new Function1<MessagingMessageDAO, MessageModel>() {
            public final MessageModel invoke(MessagingMessageDAO dao) {
                Intrinsics.checkParameterIsNotNull(dao, "dao");
                return (MessageModel) extractor.execute(request, ConversationRequestExtractor.Callback.Companion.create(new Function1<String, MessageModel>() {
                    public final MessageModel invoke(String it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // This path is used when the conversation is identified by one server id
                        // string.
                        return dao.getNewestMessageWithServerIdFromConversationServerId(it);
                    }
                }, new Function3<String, String, String, MessageModel>() {
                    // This path is used when the conversation is identified by three strings,
                    // which are passed to the DAO in the same order they arrive.
                    public final MessageModel invoke(String itemType, String itemId, String partnerId) {
                        Intrinsics.checkParameterIsNotNull(itemType, "itemType");
                        Intrinsics.checkParameterIsNotNull(itemId, "itemId");
                        Intrinsics.checkParameterIsNotNull(partnerId, "partnerId");
                        return dao.getNewestMessageWithServerIdFromConversationInfo(itemType, itemId, partnerId);
                    }
                }));
            }
        });
    }
}
