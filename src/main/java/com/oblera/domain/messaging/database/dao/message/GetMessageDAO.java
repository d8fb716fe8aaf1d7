/*
 * Reads messages from the database in two styles: synchronous lookups go through the atomic
 * handler and return an Optional at once, while the executeSingle overloads hand work to the
 * single handler and return an RxJava Single. Messages can be found by client id, server id or
 * numeric id, and the newest message date of a conversation is read as a long.
 */
package com.oblera.domain.messaging.database.dao.message;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.MessageModel;

import io.reactivex.Single;

public final class GetMessageDAO {
    final AtomicDatabaseHandler atomicHandler;
    private final SingleDatabaseHandler singleDatabaseHandler;

    public GetMessageDAO(AtomicDatabaseHandler atomicHandler, SingleDatabaseHandler singleDatabaseHandler) {
        this.atomicHandler = atomicHandler;
        this.singleDatabaseHandler = singleDatabaseHandler;
    }

    // Looks the message up by client id first and falls back to the server id when it is not found.
    public final Optional<MessageModel> executeAtomic(String messageServerId, String clientId) {
        Object optional;
        if (clientId != null) {
            optional = atomicHandler.executeMessages(it -> it.getMessageFromClientId(clientId)).flatMapOptionalIfNotPresent(() -> atomicHandler.executeMessages(it -> it.getMessageFromServerId(messageServerId)));
            // A null result from the chained lookup falls through to a plain server-id lookup, so
            // a null clientId and a null result take the same path.
            if (optional != null) {
                return (Optional) optional;
            }
        }
        optional = atomicHandler.executeMessages(it -> it.getMessageFromServerId(messageServerId));
        return (Optional) optional;
    }

    public final Single<Optional<MessageModel>> executeSingle(String messageServerId) {
        return singleDatabaseHandler.executeMessageSingle(dao -> dao.getMessageFromServerIdSingle(messageServerId));
    }

    public final Single<Optional<MessageModel>> executeSingle(long messageId) {
        return singleDatabaseHandler.executeMessageSingle(dao -> dao.getMessage(messageId));
    }

    public final long lastMessageDate(long conversationId) {
        Long lastDate = (Long) atomicHandler.executeMessages(dao -> dao.getLastMessageDateFromConversationId(conversationId)).getOrNull();
        // When the lookup yields no value, the method returns 0 instead of null.
        return lastDate != null ? lastDate.longValue() : 0;
    }

    public final Optional<MessageModel> executeAtomic(String clientId) {
        Object optional;
        if (clientId != null) {
            optional = atomicHandler.executeMessages(it -> it.getMessageFromClientId(clientId));
            if (optional != null) {
                return (Optional) optional;
            }
        }
        // A null clientId, or a null handler result, gives an empty Optional with no server-id
        // fallback.
        optional = Optional.empty();
        return (Optional) optional;
    }
}
