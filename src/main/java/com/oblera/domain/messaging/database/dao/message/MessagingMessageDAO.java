/*
 * Declares the Room data access surface for the messages table as SQL text constants plus abstract
 * reads, inserts, updates and deletes. A message is addressed by local long id, by server id or
 * client id strings, or through its conversation. That conversation is found either by server
 * conversation id or by the itemType, itemId and partner server id triple. Lookups come as
 * Flowable, Single or plain values, so callers choose between an observed stream, a one-shot
 * reactive read and a blocking call.
 */
package com.oblera.domain.messaging.database.dao.message;

import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.oblera.domain.messaging.database.model.MessageModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public abstract class MessagingMessageDAO {
    /**
     * At most one row is returned, so if a clientId were duplicated only the first row SQLite
     * reads would come back.
     */
    public static final String SELECT_FROM_MESSAGES_WHERE_CLIENT_MESSAGE_ID_LIMIT_1 = "select * from messages where clientId == :clientId limit 1";
    /**
     * The messageId column holds the server id, which is why it is compared with the :serverId
     * parameter.
     */
    public static final String SELECT_FROM_MESSAGES_WHERE_MESSAGE_ID_SERVER_ID_LIMIT_1 = "select * from messages where messageId == :serverId limit 1";
    private static final String SELECT_FROM_CONVERSATION_ID = " (select id from conversations where conversationId == :conversationServerId) ";
    /**
     * Resolves local conversation ids from the triple; partnerId here is a user server id that is
     * first mapped to a local partners.id, because that is what the conversations.partnerId column
     * stores.
     */
    private static final String SELECT_FROM_CONVERSATION_INFO = " (select id from conversations where itemType == :itemType and itemId == :itemId and partnerId in (select id from partners where userServerId = :partnerId)) ";
    /**
     * Ends with "in " so a parenthesised fragment can follow; appending the server-id fragment
     * gives select * from messages where conversation in (select id from conversations where
     * conversationId == :conversationServerId).
     */
    private static final String SELECT_FROM_MESSAGES_WHERE_CONVERSATION_IN = "select * from messages where conversation in ";
    public static final Companion Companion = new Companion();

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int updateMessage(MessageModel messageModel);

    public abstract Flowable<List<MessageModel>> getMessagesFromConversationInfoFlowable(final String itemType, final String itemId, final String partnerId);

    public abstract Flowable<List<MessageModel>> getMessagesFromConversationIdFlowable(final String conversationServerId);

    public abstract List<MessageModel> getMessagesFromConversationId(final long conversationId);

    public abstract List<MessageModel> getMessagesFromConversationServerId(final String conversationServerId);

    public abstract Single<MessageModel> getMessage(final long id);

    public abstract MessageModel getMessageAtomic(final long id);

    public abstract Single<MessageModel> getMessageFromServerIdSingle(final String serverId);

    public abstract MessageModel getMessageFromServerId(final String serverId);


    public abstract MessageModel getMessageFromClientId(final String clientId);


    public abstract Single<List<MessageModel>> getIdleMessages(final String conversationServerId, final int[] messageStatus);

    public abstract Single<List<MessageModel>> getIdleMessages(String itemType, String itemId, String partnerId, int[] messageStatus);

    public abstract MessageModel getNewestMessageWithServerIdFromConversationServerId(String conversationServerId);

    public abstract MessageModel getNewestMessageWithServerIdFromConversationInfo(String itemType, String itemId, String partnerId);

    public abstract long getLastMessageDateFromConversationId(final long conversationId);

    public abstract int deleteMessages(final String conversationId);

    /**
     * Takes itemId before itemType, the reverse of the order used by getIdleMessages and
     * getNewestMessageWithServerIdFromConversationInfo, so callers must pass arguments in this
     * order.
     */
    public abstract int deleteMessages(final String itemId, final String itemType, final String partnerId);

    public abstract int deleteMessage(final long messageId);


    public abstract int deleteAllMessages();

    public abstract int updateMessageStatus(final String messageServerId, final int status);

    public abstract int updateMessageStatus(final long id, final int status);

    public abstract int updateAttachmentStatus(final long id, final int status);

    public abstract int updateAttachmentStatus(final String messageServerId, final int status);

    public abstract int markAttachmentStatusAsIf(final int nextStatus, final int currentStatus);

    public abstract int markAttachmentStatusAsIf(final long id, final int nextStatus, final int currentStatus);

    public abstract long insertMessage(final MessageModel message);

    public static final class Companion {
        private Companion() {
        }
    }
}
