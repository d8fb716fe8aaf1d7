/*
 * Room data-access interface for the messages table. Messages are reached by row id, clientId or
 * server messageId, or through their conversation. The conversation is matched either by
 * conversationId or by itemType, itemId and a partner's userServerId, using the shared subquery
 * constants. Most reads sort by timestampFromMessageServerId descending, so the first row is the
 * newest; the idle-message reads sort ascending.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

import kotlinx.coroutines.flow.Flow

@Dao
interface MessagingMessageDAO {
    /**
     * A row that clashes with a unique or primary key is skipped, and Room then returns -1 instead
     * of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMessage(message: MessageModel): Long

    /**
     * Matches by primary key and returns the number of rows changed, which is 0 when no row has
     * that id.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateMessage(message: MessageModel): Int

    @Query("update messages set message_status = :status where id == :id")
    suspend fun updateMessageStatus(id: Long, status: Int): Int

    /**
     * This overload takes the server messageId as a String; the one above takes the local row id
     * as a Long.
     */
    @Query("update messages set message_status = :status where messageId == :messageServerId")
    suspend fun updateMessageStatus(messageServerId: String, status: Int): Int

    @Query("delete from messages")
    suspend fun deleteAllMessages(): Int

    @Query("delete from messages where id = :messageId")
    suspend fun deleteMessage(messageId: Long): Int

    /**
     * The partner is matched by userServerId, not by the partners row id.
     */
    @Query("delete from messages where conversation in (select id from conversations where itemId = :itemId and itemType = :itemType and partnerId in (select id from partners where userServerId == :partnerId )) ")
    suspend fun deleteMessages(itemId: String, itemType: String, partnerId: String): Int

    @Query("delete from messages where conversation in (select id from conversations where conversationId = :conversationId)")
    suspend fun deleteMessages(conversationId: String): Int

    /**
     * Descending order with limit 1 yields the newest message that already has a server messageId,
     * or null if there is none.
     */
    @Query("select * from messages where conversation in $SELECT_FROM_CONVERSATION_INFO and messageId is not null order by timestampFromMessageServerId desc limit 1")
    suspend fun getNewestMessageWithServerIdFromConversationInfo(
        itemType: String,
        itemId: String,
        partnerId: String,
    ): MessageModel?

    @Query("select * from messages where conversation in ${SELECT_FROM_CONVERSATION_ID}and messageId is not null order by timestampFromMessageServerId desc limit 1")
    suspend fun getNewestMessageWithServerIdFromConversationServerId(
        conversationServerId: String,
    ): MessageModel?

    @Query("select * from messages where conversation in $SELECT_FROM_CONVERSATION_ID order by timestampFromMessageServerId desc")
    fun getMessagesFromConversationId(conversationServerId: String): Flow<List<MessageModel>>

    /**
     * Returns a Flow that Room re-emits when the queried tables change, so it is not suspend.
     */
    @Query("select * from messages where conversation in $SELECT_FROM_CONVERSATION_INFO order by timestampFromMessageServerId desc")
    fun getMessagesFromConversationInfo(
        itemType: String,
        itemId: String,
        partnerId: String,
    ): Flow<List<MessageModel>>

    /**
     * Takes the local conversation row id, whereas the String overload resolves a server
     * conversationId.
     */
    @Query("select * from messages where conversation == :conversationId order by timestampFromMessageServerId desc")
    suspend fun getMessagesFromConversationId(conversationId: Long): List<MessageModel>

    /**
     * Null when the conversation has no messages.
     */
    @Query("select timestampFromMessageServerId from messages where conversation == :conversationId order by timestampFromMessageServerId desc limit 1")
    suspend fun getLastMessageDateFromConversationId(conversationId: Long): Long?

    @Query("select * from messages where id == :id limit 1")
    suspend fun getMessage(id: Long): MessageModel?

    @Query(SELECT_FROM_MESSAGES_WHERE_CLIENT_MESSAGE_ID_LIMIT_1)
    suspend fun getMessageFromClientId(clientId: String): MessageModel?

    @Query(SELECT_FROM_MESSAGES_WHERE_MESSAGE_ID_SERVER_ID_LIMIT_1)
    suspend fun getMessageFromServerId(serverId: String): MessageModel?

    @Query("select * from messages where conversation in $SELECT_FROM_CONVERSATION_INFO and message_status in(:messageStatus) order by timestampFromMessageServerId")
    suspend fun getIdleMessages(
        itemType: String,
        itemId: String,
        partnerId: String,
        messageStatus: IntArray,
    ): List<MessageModel>

    /**
     * The IntArray expands into the in() list, and an empty array matches no rows. Ascending order
     * puts the oldest message first.
     */
    @Query("select * from messages where conversation in $SELECT_FROM_CONVERSATION_ID and message_status in(:messageStatus) order by timestampFromMessageServerId")
    suspend fun getIdleMessages(
        conversationServerId: String,
        messageStatus: IntArray,
    ): List<MessageModel>

    companion object {
        // Its :itemType, :itemId and :partnerId placeholders bind to parameters of the embedding
        // methods, so those parameters must keep these names.
        private const val SELECT_FROM_CONVERSATION_INFO =
            " (select id from conversations where itemType == :itemType and itemId == :itemId and partnerId in (select id from partners where userServerId = :partnerId)) "
        private const val SELECT_FROM_CONVERSATION_ID =
            " (select id from conversations where conversationId == :conversationServerId) "
        private const val SELECT_FROM_MESSAGES_WHERE_CONVERSATION_IN =
            "select * from messages where conversation in "
        // Unlike the constants above, these are not private.
        const val SELECT_FROM_MESSAGES_WHERE_CLIENT_MESSAGE_ID_LIMIT_1 =
            "select * from messages where clientId == :clientId limit 1"
        const val SELECT_FROM_MESSAGES_WHERE_MESSAGE_ID_SERVER_ID_LIMIT_1 =
            "select * from messages where messageId == :serverId limit 1"
    }
}
