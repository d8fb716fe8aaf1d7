/*
 * Saves a message by updating the stored row that shares its client id, or by inserting a new row
 * when there is none. It offers two entry points: a Single from the single handler, or a direct
 * Optional from the atomic handler. Both run the same insert-or-update method against the message
 * DAO they are given. After a new insert, that method also uses the atomic handler's conversation
 * runner to reset the conversation's initialized status from 2 to 0.
 */
package com.oblera.domain.messaging.database.dao.message;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.utils.Mockable;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Mockable
public class InsertMessageDAO {
    private final AtomicDatabaseHandler atomicDatabaseHandler;
    private final SingleDatabaseHandler singleDatabaseHandler;

    public InsertMessageDAO(AtomicDatabaseHandler atomicDatabaseHandler, SingleDatabaseHandler singleDatabaseHandler) {
        Intrinsics.checkParameterIsNotNull(atomicDatabaseHandler, "atomicDatabaseHandler");
        Intrinsics.checkParameterIsNotNull(singleDatabaseHandler, "singleDatabaseHandler");
        this.atomicDatabaseHandler = atomicDatabaseHandler;
        this.singleDatabaseHandler = singleDatabaseHandler;
    }

    /**
     * Returns the Single built by the single handler around the shared logic; when and on which
     * thread the work runs is decided by SingleDatabaseHandler.
     */
    public Single<Optional<MessageModel>> executeSingle(final MessageModel messageModel) {
        Intrinsics.checkParameterIsNotNull(messageModel, "messageModel");
        SingleDatabaseHandler singleDatabaseHandler = this.singleDatabaseHandler;
        Function1 function1 = new Function1<MessagingMessageDAO, MessageModel>() {
            public final MessageModel invoke(MessagingMessageDAO databaseDAO) {
                Intrinsics.checkParameterIsNotNull(databaseDAO, "databaseDAO");
                return insertOrUpdateMessage$messagingagent_release(messageModel, databaseDAO);
            }
        };
        return singleDatabaseHandler.executeMessage((Function1) function1);
    }

    /**
     * Runs the same logic through the atomic handler and returns its Optional at once instead of a
     * Single.
     */
    public Optional<MessageModel> executeAtomic(final MessageModel messageModel) {
        Intrinsics.checkParameterIsNotNull(messageModel, "messageModel");
        AtomicDatabaseHandler atomicDatabaseHandler = this.atomicDatabaseHandler;
        Function1 function1 = new Function1<MessagingMessageDAO, MessageModel>() {
            public final MessageModel invoke(MessagingMessageDAO dao) {
                Intrinsics.checkParameterIsNotNull(dao, "dao");
                return insertOrUpdateMessage$messagingagent_release(messageModel, dao);
            }
        };
        return atomicDatabaseHandler.executeMessages((Function1) function1);
    }

    /**
     * The update path needs all three: a non-null client id, a stored message with that client id,
     * and a non-null reload of that row after the update. In every other case the method falls
     * through to the insert below.
     */
    public MessageModel insertOrUpdateMessage$messagingagent_release(final MessageModel messageModel, MessagingMessageDAO dao) {
        Intrinsics.checkParameterIsNotNull(messageModel, "messageModel");
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        String clientId = messageModel.getClientId();
        if (clientId != null) {
            MessageModel messageFromClientId = dao.getMessageFromClientId(clientId);
            if (messageFromClientId != null) {
                MessageModel messageModel2 = messageFromClientId;
                // The caller's model takes the stored row's id, so the update overwrites that row;
                // the passed-in object is changed as a side effect.
                messageModel.setId(messageModel2.getId());
                dao.updateMessage(messageModel);
                MessageModel message = dao.getMessageAtomic(messageModel2.getId());
                if (message != null) {
                    return message;
                }
            }
        }
        // The id returned by insertMessage is used to read back the stored row, and that row is
        // what the method returns.
        MessageModel insertedMessage = dao.getMessageAtomic(dao.insertMessage(messageModel));
        // Only the insert path reaches this step. The message's conversation is loaded; a status
        // of 2 becomes 0 and is saved, while a status of 0 or 1 is left alone. If no conversation
        // is found, nothing is written.
        AtomicDatabaseHandler atomicDatabaseHandler = this.atomicDatabaseHandler;
        Function1 function1 = new Function1<MessagingConversationDAO, ConversationModel>() {
            public final ConversationModel invoke(MessagingConversationDAO conversationDAO) {
                Intrinsics.checkParameterIsNotNull(conversationDAO, "conversationDAO");
                ConversationModel conversation = conversationDAO.getConversation(messageModel.getConversation());
                if (conversation != null) {
                    ConversationModel conversationModel = conversation;
                    if (conversationModel.getInitializedStatus() == 2) {
                        conversationModel.setInitializedStatus(0);
                        conversationDAO.updateConversation(conversationModel);
                    }
                }
                return conversation;
            }
        };
        // The conversation result is ignored; the inserted message is returned either way.
        atomicDatabaseHandler.executeConversation(function1);
        return insertedMessage;
    }
}
