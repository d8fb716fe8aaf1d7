/*
 * Room queries for the partners table. Single-row lookups by local id, by user server id, or
 * through conversations.partnerId return flows; inserts, updates, the block flag and delete-all
 * are suspend writes.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.partner

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import kotlinx.coroutines.flow.Flow

@Dao
interface MessagingPartnerDAO {
    /**
     * Resolves the partner through conversations.partnerId for a conversation's server id. It
     * emits null when no conversation or partner matches.
     */
    @Query(GET_PARTNER_FROM_CONVERSATION_SERVER_ID)
    fun getPartnerFromConversationId(serverConversationId: String): Flow<PartnerModel?>

    @Query("select * from partners where userServerId == :id limit 1")
    fun getPartner(id: String): Flow<PartnerModel?>

    /**
     * Uses the same subquery, keyed by the local conversation row id.
     */
    @Query(GET_PARTNER_FROM_LOCAL_CONVERSATION_ID)
    fun getPartnerFromConversationId(conversationId: Long): Flow<PartnerModel?>

    @Query(GET_PARTNER_FROM_SERVER_ID)
    fun getPartnerFromPartnerId(partnerId: String): Flow<PartnerModel?>

    @Query("select * from partners where id == :id limit 1")
    fun getPartner(id: Long): Flow<PartnerModel?>

    @Query(DELETE_FROM_PARTNERS)
    suspend fun deleteAllPartners(): Int

    /**
     * IGNORE together with the unique userServerId index turns a duplicate insert into a no-op
     * that returns -1 instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPartner(partner: PartnerModel): Long

    /**
     * Returns the number of rows changed. A null partnerId compares as NULL in SQL and updates
     * nothing.
     */
    @Query("update partners set isBlock = :blocked where userServerId = :partnerId")
    suspend fun markAsBlocked(partnerId: String?, blocked: Boolean): Int

    /**
     * Matches rows on the primary key id, so a model with id 0 updates no row. Returns the count
     * of rows updated.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updatePartner(updatePartner: PartnerModel): Int

    companion object {
        const val DELETE_FROM_PARTNERS = "delete from partners"

        private const val GET_PARTNER_FROM_USER_ID =
            "select * from partners " +
                "where userServerId == :id limit 1"

        const val GET_PARTNER_FROM_SERVER_ID =
            "select * from partners where userServerId == :partnerId limit 1"

        const val GET_PARTNER_FROM_LOCAL_CONVERSATION_ID =
            "select * from partners where id in (select partnerId from conversations " +
                "where id = :conversationId) limit 1"

        const val GET_PARTNER_FROM_CONVERSATION_SERVER_ID =
            "select * from partners where id in " +
                "(select partnerId from conversations where conversationId == :serverConversationId) limit 1"
    }
}
