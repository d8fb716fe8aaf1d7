/*
 * Each DAO method is a thin call into one of four helpers. inWriteTransaction serves the insertion
 * and update adapters, executeUpdate the reusable SQL statements, query one-shot suspend reads,
 * and flow observed reads. bindConversation, bindPartner, readConversation and readPartner map
 * models to columns and back. Placeholders are filled by position, so the argument order in each
 * call must follow the order of ? in its SQL. Conversations point at partners by local partner id,
 * while methods taking a partner id string match partners.userServerId through a subquery.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteStatement
import com.fenlelia.messaging.core.common.data.action.ConfigureRealTime
import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel
import com.fenlelia.messaging.core.common.data.database.model.UserModel
import com.fenlelia.messaging.core.common.data.database.typeconverter.ConversationAlertListConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.DateTypeConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.IntegrationContextListConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.ListOfStringTypeConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.MapTypeConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.MessageTemplateListConverter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.HeaderEmbeddedModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertActionsApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertApiMapper
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.integration.data.IntegrationContextApiMapper
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of MessagingConversationDAO, written in the form of the generated DAOs
 * beside it (annotation processing is off in this build). It is Kotlin rather than Java because
 * the abstract class declares internal members. Each query's SQL is the annotation's, with its
 * named arguments bound as parameters; the @Transaction members run their body in a transaction.
 */
@Suppress("UNCHECKED_CAST", "ClassName", "LocalVariableName", "PropertyName")
class MessagingConversationDAO_Impl(private val __db: RoomDatabase) : MessagingConversationDAO() {
    /**
     * The converters are created once per DAO and shared by every bind and read below. Each turns
     * a model value into its column's text or timestamp form and back.
     */
    private val __dateTypeConverter = DateTypeConverter()
    private val __mapTypeConverter = MapTypeConverter()
    private val __listOfStringTypeConverter = ListOfStringTypeConverter()
    private val __integrationContextListConverter = IntegrationContextListConverter()
    private val __conversationAlertListConverter = ConversationAlertListConverter()
    private val __messageTemplateListConverter = MessageTemplateListConverter()

    /**
     * OR IGNORE skips a row that conflicts with an existing one. nullif turns an id of 0 into
     * NULL, so a model still at 0 does not insert 0 as its key. bindConversation fills the 44
     * placeholders in column order.
     */
    private val __insertionAdapterOfConversationModel = object : EntityInsertionAdapter<ConversationModel>(__db) {
        override fun createQuery(): String = "INSERT OR IGNORE INTO `conversations` (`id`,`partnerId`,`itemId`,`itemType`,`itemPrice`,`itemImage`,`itemName`,`itemOwnerId`,`itemOwnerType`,`itemIntegration`,`itemCategoryIds`,`itemCustomParameters`,`integrationContextList`,`conversationAlertList`,`conversationId`,`header_title`,`header_content`,`header_showMoreText`,`header_icon`,`header_updatedAt`,`lastMessagePreview`,`lastMessageDate`,`pageHash`,`isAvailable`,`lastMessageAttachmentCount`,`unreadMessages`,`realTime_status`,`realTime_jid`,`realTime_isTyping`,`realTime_updateAt`,`shouldLoadMoreConversations`,`selectedToBulkDeletion`,`initializedStatus`,`messageTemplateList`,`trustSignals_id`,`trustSignals_name`,`trustSignals_avatarUrl`,`trustSignals_status`,`trustSignals_ratingAverage`,`trustSignals_amountReviews`,`trustSignals_replyTime`,`trustSignals_isVerified`,`trustSignals_memberSince`,`trustSignals_location`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ConversationModel) {
            bindConversation(statement, entity)
        }
    }

    /**
     * OR REPLACE makes a conflicting partner row give way to the new one. The id is the fourth
     * column, which matches the nullif placeholder and position 4 in bindPartner.
     */
    private val __insertionAdapterOfPartnerModel = object : EntityInsertionAdapter<PartnerModel>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `partners` (`userServerId`,`name`,`profilePictureUrl`,`id`,`isBlock`,`isBlockSync`,`user_update_at`) VALUES (?,?,?,nullif(?, 0),?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: PartnerModel) {
            bindPartner(statement, entity)
        }
    }

    /**
     * Used by updateUser. OR REPLACE makes a write with an existing id overwrite that user row
     * instead of failing. The id is bound as given, with no nullif, so 0 is stored as 0.
     */
    private val __insertionAdapterOfUserModel = object : EntityInsertionAdapter<UserModel>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `user` (`name`,`receiveEmail`,`profilePictureUrl`,`oldestPageHash`,`id`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: UserModel) {
            bindText(statement, 1, entity.name)
            // receiveEmail is a nullable Boolean: true binds 1, false binds 0 and null stays NULL,
            // which getUser reads back as null.
            val _tmp = entity.receiveEmail?.let { if (it) 1 else 0 }
            if (_tmp == null) statement.bindNull(2) else statement.bindLong(2, _tmp.toLong())
            bindText(statement, 3, entity.profilePictureUrl)
            bindText(statement, 4, entity.oldestPageHash)
            statement.bindLong(5, entity.id)
        }
    }

    /**
     * Positions 1 to 44 carry the new values in the same order as the insert, and position 45 is
     * the WHERE id. OR REPLACE lets an update that collides with another row's unique value
     * replace that row.
     */
    private val __updateAdapterOfConversationModel = object : EntityDeletionOrUpdateAdapter<ConversationModel>(__db) {
        override fun createQuery(): String = "UPDATE OR REPLACE `conversations` SET `id` = ?,`partnerId` = ?,`itemId` = ?,`itemType` = ?,`itemPrice` = ?,`itemImage` = ?,`itemName` = ?,`itemOwnerId` = ?,`itemOwnerType` = ?,`itemIntegration` = ?,`itemCategoryIds` = ?,`itemCustomParameters` = ?,`integrationContextList` = ?,`conversationAlertList` = ?,`conversationId` = ?,`header_title` = ?,`header_content` = ?,`header_showMoreText` = ?,`header_icon` = ?,`header_updatedAt` = ?,`lastMessagePreview` = ?,`lastMessageDate` = ?,`pageHash` = ?,`isAvailable` = ?,`lastMessageAttachmentCount` = ?,`unreadMessages` = ?,`realTime_status` = ?,`realTime_jid` = ?,`realTime_isTyping` = ?,`realTime_updateAt` = ?,`shouldLoadMoreConversations` = ?,`selectedToBulkDeletion` = ?,`initializedStatus` = ?,`messageTemplateList` = ?,`trustSignals_id` = ?,`trustSignals_name` = ?,`trustSignals_avatarUrl` = ?,`trustSignals_status` = ?,`trustSignals_ratingAverage` = ?,`trustSignals_amountReviews` = ?,`trustSignals_replyTime` = ?,`trustSignals_isVerified` = ?,`trustSignals_memberSince` = ?,`trustSignals_location` = ? WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: ConversationModel) {
            bindConversation(statement, entity)
            // The row is found by its id, which is also written unchanged to position 1.
            statement.bindLong(45, entity.id)
        }
    }

    /**
     * Same shape as the conversation update: the seven SET values from bindPartner, then the id at
     * position 8 for WHERE.
     */
    private val __updateAdapterOfPartnerModel = object : EntityDeletionOrUpdateAdapter<PartnerModel>(__db) {
        override fun createQuery(): String =
            "UPDATE OR REPLACE `partners` SET `userServerId` = ?,`name` = ?,`profilePictureUrl` = ?,`id` = ?,`isBlock` = ?,`isBlockSync` = ?,`user_update_at` = ? WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: PartnerModel) {
            bindPartner(statement, entity)
            statement.bindLong(8, entity.id)
        }
    }

    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands out the same statement whenever
     * it is free. executeUpdate acquires it, binds the arguments in ? order and releases it.
     */
    private val __preparedStmtOfMarkConversationAsShouldNotLoadMoreConversations =
        sharedStatement("update conversations set shouldLoadMoreConversations = 0 where conversationId == ?")
    /**
     * The third placeholder is a partner's server id (userServerId); the subquery maps it to the
     * local partners.id that conversations.partnerId stores.
     */
    private val __preparedStmtOfDeleteConversation =
        sharedStatement("delete from conversations where itemId = ? and itemType = ? and partnerId in (select id from partners where userServerId == ? )")
    private val __preparedStmtOfDeleteConversation_1 =
        sharedStatement("delete from conversations where conversationId = ?")
    private val __preparedStmtOfDeleteAllConversations = sharedStatement("delete from conversations")
    /**
     * SET comes before WHERE, so callers pass the new list first and the conversation id second.
     */
    private val __preparedStmtOfUpdateMessageTemplateList =
        sharedStatement("update conversations set messageTemplateList = ? where conversationId == ?")
    private val __preparedStmtOfUpdateMessageTemplateList_1 =
        sharedStatement("update conversations set messageTemplateList = ? where itemId = ? and itemType = ? and partnerId in (select id from partners where userServerId == ? )")
    private val __preparedStmtOfUpdateConversationAlertList =
        sharedStatement("update conversations set conversationAlertList = ? where conversationId == ?")
    /**
     * Matches on itemId only, so every conversation about that item is updated whatever its stored
     * type, and isAvailable is set back to 1. The item id is the tenth and last argument.
     */
    private val __preparedStmtOfUpdateItemData =
        sharedStatement("update conversations set itemType = ?, itemPrice = ? , itemImage = ? , itemName = ? , itemIntegration = ? , itemCategoryIds = ? , itemOwnerId = ? , itemOwnerType =? ,  itemCustomParameters =?, isAvailable = 1 where itemId == ?")
    /**
     * Only rows still flagged as typing are touched, so the returned count is the number of flags
     * actually cleared.
     */
    private val __preparedStmtOfInvalidateStaleTyping =
        sharedStatement("update conversations set realTime_isTyping = 0 where conversationId = ? and realTime_isTyping = 1")
    private val __preparedStmtOfInvalidateStaleTyping_1 =
        sharedStatement("update conversations set realTime_isTyping = 0 where realTime_isTyping = 1")
    /**
     * With itemType only conversations of that type are marked; the variant below marks every
     * conversation of the item.
     */
    private val __preparedStmtOfMarkItemAsNotAvailable =
        sharedStatement("update conversations set isAvailable = 0 where itemId == ? and itemType == ?")
    private val __preparedStmtOfMarkItemAsNotAvailable_1 =
        sharedStatement("update conversations set isAvailable = 0 where itemId == ?")

    /**
     * Returns the new row id. When OR IGNORE skips a conflicting row, nothing is inserted and the
     * returned id is -1.
     */
    override suspend fun insertConversation(conversationEntity: ConversationModel): Long =
        inWriteTransaction { __insertionAdapterOfConversationModel.insertAndReturnId(conversationEntity) }

    override suspend fun insertPartner(partnerEntity: PartnerModel): Long =
        inWriteTransaction { __insertionAdapterOfPartnerModel.insertAndReturnId(partnerEntity) }

    /**
     * handle returns how many rows the UPDATE changed, which is 0 when no row has that id.
     * handleMultiple runs the statement once per entity inside one transaction and adds up the
     * counts.
     */
    override suspend fun updateConversation(entity: ConversationModel): Int =
        inWriteTransaction { __updateAdapterOfConversationModel.handle(entity) }

    override suspend fun updateConversations(conversationEntities: List<ConversationModel>): Int =
        inWriteTransaction { __updateAdapterOfConversationModel.handleMultiple(conversationEntities) }

    /**
     * The changed-row count from handle is dropped, so callers cannot tell whether the partner row
     * existed.
     */
    override suspend fun updatePartner(partnerEntity: PartnerModel) {
        inWriteTransaction { __updateAdapterOfPartnerModel.handle(partnerEntity) }
    }

    /**
     * Writes through the OR REPLACE user adapter, so the user row is created when absent or
     * overwritten when present, and its row id is returned.
     */
    override suspend fun updateUser(user: UserModel): Long =
        inWriteTransaction { __insertionAdapterOfUserModel.insertAndReturnId(user) }

    /**
     * The conversationId here is the server id stored in the conversationId column, not the local
     * id.
     */
    override suspend fun markConversationAsShouldNotLoadMoreConversations(conversationId: String) {
        executeUpdate(__preparedStmtOfMarkConversationAsShouldNotLoadMoreConversations, conversationId)
    }

    /**
     * partnerId is the partner's server id. Returns the number of conversations deleted, 0 when
     * none match. A null argument binds NULL, and comparing with NULL in SQL matches no row.
     */
    override suspend fun deleteConversation(itemId: String?, itemType: String?, partnerId: String?): Int =
        executeUpdate(__preparedStmtOfDeleteConversation, itemId, itemType, partnerId)

    override suspend fun deleteConversation(conversationId: String?): Int =
        executeUpdate(__preparedStmtOfDeleteConversation_1, conversationId)

    override suspend fun deleteAllConversations(): Int = executeUpdate(__preparedStmtOfDeleteAllConversations)

    /**
     * firstConversation gives null when no row has this local id.
     */
    override suspend fun getConversation(id: Long): ConversationModel? =
        query("select * from conversations where id == ? limit 1", id) { firstConversation(it) }

    override suspend fun getConversation(partnerId: String, itemType: String, itemId: String): ConversationModel? =
        query(
            "select * from conversations where itemId == ? and itemType == ? and partnerId in (select id from partners where userServerId == ? ) limit 1",
            itemId, itemType, partnerId,
        ) { firstConversation(it) }

    /**
     * Watches partners as well as conversations, because a write to either table can change what
     * the partner subquery selects.
     */
    override fun getConversationFlow(itemId: String, itemType: String, partnerId: String): Flow<ConversationModel?> =
        flow(
            "select * from conversations where itemId == ? and itemType == ? and partnerId in (select id from partners where userServerId == ? ) limit 1",
            arrayOf("conversations", "partners"), itemId, itemType, partnerId,
        ) { firstConversation(it) }

    /**
     * The inner limit 1 means only one partner row with that server id is considered. No itemType
     * filter applies, so a matching conversation of any type can be returned.
     */
    override suspend fun getConversationByItemIdAndPartnerId(itemId: String?, partnerServerId: String?): ConversationModel? =
        query(
            "select * from conversations where itemId = ? and partnerId in (select id from partners where userServerId = ?  limit 1) limit 1",
            itemId, partnerServerId,
        ) { firstConversation(it) }

    /**
     * Matches the server-side id in the conversationId column.
     */
    override suspend fun getConversation(serverConversationId: String): ConversationModel? =
        query("select * from conversations where conversationId == ? limit 1", serverConversationId) { firstConversation(it) }

    /**
     * Two-step lookup: the conversation supplies its local partnerId, which selects the partner
     * row. The result is null when either row is missing.
     */
    override suspend fun getPartnerFromConversationId(serverConversationId: String): PartnerModel? =
        query(
            "select * from partners where id in (select partnerId from conversations where conversationId == ?) limit 1",
            serverConversationId,
        ) { if (it.moveToFirst()) readPartner(it) else null }

    /**
     * Reruns whenever conversations is written and emits null while no row has this server id.
     */
    override fun getConversationFlow(serverConversationId: String): Flow<ConversationModel?> =
        flow(
            "select * from conversations where conversationId == ? limit 1",
            arrayOf("conversations"), serverConversationId,
        ) { firstConversation(it) }

    override fun getConversationFlow(localConversationId: Long): Flow<ConversationModel> =
        flow(
            "select * from conversations where id == ? limit 1",
            arrayOf("conversations"), localConversationId,
        ) { firstConversation(it) } as Flow<ConversationModel>

    /**
     * Runs the same SQL as getConversation(serverConversationId).
     */
    override suspend fun getConversationFromServerId(serverId: String): ConversationModel? =
        query("select * from conversations where conversationId == ? limit 1", serverId) { firstConversation(it) }

    /**
     * Matches the partner's server id; readPartner maps the single row read.
     */
    override suspend fun getPartner(partnerId: String): PartnerModel? =
        query("select * from partners where userServerId == ? limit 1", partnerId) {
            if (it.moveToFirst()) readPartner(it) else null
        }

    /**
     * Reads only the first row of user; an empty table gives null.
     */
    override suspend fun getUser(): UserModel? =
        query("select * from user limit 1") { _cursor ->
            if (_cursor.moveToFirst()) {
                val _cursorIndexOfReceiveEmail = getColumnIndexOrThrow(_cursor, "receiveEmail")
                UserModel().apply {
                    name = _cursor.stringOrNull(getColumnIndexOrThrow(_cursor, "name"))
                    // A NULL receiveEmail stays null; otherwise any non-zero value reads as true.
                    receiveEmail = if (_cursor.isNull(_cursorIndexOfReceiveEmail)) null else _cursor.getInt(_cursorIndexOfReceiveEmail) != 0
                    profilePictureUrl = _cursor.stringOrNull(getColumnIndexOrThrow(_cursor, "profilePictureUrl"))
                    oldestPageHash = _cursor.stringOrNull(getColumnIndexOrThrow(_cursor, "oldestPageHash"))
                    id = _cursor.getLong(getColumnIndexOrThrow(_cursor, "id"))
                }
            } else {
                null
            }
        }

    /**
     * Returns an empty list, not null, when nothing matches, because conversationList starts from
     * an empty ArrayList.
     */
    override suspend fun getConversationsByPartnerId(partnerServerId: String?): List<ConversationModel> =
        query(
            "select * from conversations where partnerId in (select id from partners where userServerId = ? limit 1)",
            partnerServerId,
        ) { conversationList(it) }

    /**
     * Leaves out rows whose initializedStatus is 2 and orders by lastMessageDate, newest first.
     * The conversation read and the partner read run in one transaction so both see the same
     * database state. The flow reruns whenever partners or conversations change.
     */
    override fun conversationAndPartnerListFlow(): Flow<List<ConversationAndPartnerModel>> {
        val _statement = RoomSQLiteQuery.acquire("select * from conversations where initializedStatus != 2 order by lastMessageDate desc", 0)
        return CoroutinesRoom.createFlow(__db, true, arrayOf("partners", "conversations"), Callable {
            __db.beginTransaction()
            try {
                val _cursor = dbQuery(__db, _statement, true, null)
                try {
                    val _conversations = conversationList(_cursor)
                    // Each partner is fetched once however many conversations share it: partnerIds
                    // [5, 5, 9] become one IN query for 5 and 9.
                    val _partners = fetchPartners(_conversations.map { it.partnerId }.distinct())
                    // A conversation whose partnerId has no partner row throws here through !!, so
                    // every listed conversation needs its partner stored.
                    val _result = _conversations.map { ConversationAndPartnerModel(it, _partners[it.partnerId]!!) }
                    __db.setTransactionSuccessful()
                    _result
                } finally {
                    _cursor.close()
                }
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Same filter and order as conversationAndPartnerListFlow, but only conversations is watched,
     * so a change to partners alone does not rerun it.
     */
    override fun conversationListFlow(): Flow<List<ConversationModel>> =
        flow(
            "select * from conversations where initializedStatus != 2 order by lastMessageDate desc",
            arrayOf("conversations"),
        ) { conversationList(it) }

    /**
     * Unlike oldestConversation this does not leave out initializedStatus 2, so such a row can be
     * returned as the newest.
     */
    override suspend fun newestConversation(): ConversationModel? =
        query("select * from conversations order by lastMessageDate desc limit 1") { firstConversation(it) }

    /**
     * Same filter as the list flows but with no ordering. conversationList never returns null, so
     * the nullable result is always a list.
     */
    override suspend fun unsortedConversationList(): List<ConversationModel>? =
        query("select * from conversations where initializedStatus != 2 ") { conversationList(it) }

    override suspend fun oldestConversation(): ConversationModel? =
        query("select * from conversations where initializedStatus != 2 order by lastMessageDate asc limit 1") { firstConversation(it) }

    override suspend fun updateMessageTemplateList(conversationId: String, messageTemplateList: String) {
        // SET comes first in the SQL, so the template list is bound before the conversation id.
        executeUpdate(__preparedStmtOfUpdateMessageTemplateList, messageTemplateList, conversationId)
    }

    override suspend fun updateMessageTemplateList(
        itemId: String,
        itemType: String,
        partnerId: String,
        messageTemplateList: String,
    ) {
        // Arguments follow the ? order: the list for SET, then itemId, itemType and the partner's
        // server id for WHERE.
        executeUpdate(__preparedStmtOfUpdateMessageTemplateList_1, messageTemplateList, itemId, itemType, partnerId)
    }

    override suspend fun updateConversationAlertList(conversationId: String?, alertContextList: String) {
        // A null conversationId binds NULL, which never equals any row's value, so nothing is
        // updated.
        executeUpdate(__preparedStmtOfUpdateConversationAlertList, alertContextList, conversationId)
    }

    override suspend fun updateItemData(
        itemType: String,
        id: String,
        price: String?,
        image: String?,
        name: String?,
        itemIntegrations: String?,
        itemCategoryIds: String?,
        itemOwnerId: String?,
        itemOwnerType: String?,
        itemCustomParameters: String?,
    ) {
        // id goes last because the item id is the final placeholder, in the WHERE clause.
        executeUpdate(
            __preparedStmtOfUpdateItemData,
            itemType, price, image, name, itemIntegrations, itemCategoryIds, itemOwnerId, itemOwnerType,
            itemCustomParameters, id,
        )
    }

    /**
     * Clears the typing flag for one conversation, matched by its server id.
     */
    override suspend fun invalidateStaleTyping(conversationId: String) {
        executeUpdate(__preparedStmtOfInvalidateStaleTyping, conversationId)
    }

    override suspend fun invalidateStaleTyping(): Int = executeUpdate(__preparedStmtOfInvalidateStaleTyping_1)

    override suspend fun markItemAsNotAvailable(itemId: String, itemType: String) {
        executeUpdate(__preparedStmtOfMarkItemAsNotAvailable, itemId, itemType)
    }

    override suspend fun markItemAsNotAvailable(itemId: String) {
        executeUpdate(__preparedStmtOfMarkItemAsNotAvailable_1, itemId)
    }

    /**
     * withTransaction runs the inherited body in one transaction, so its reads and writes commit
     * together and a throw from it rolls them all back.
     */
    override suspend fun updateRtmStatus(
        jid: String,
        presence: String?,
        partnerServerId: String,
        configureRealTime: ConfigureRealTime,
    ): Int = __db.withTransaction { super.updateRtmStatus(jid, presence, partnerServerId, configureRealTime) }

    override suspend fun populate(
        result1: ConversationResult,
        integrationContextApiMapper: IntegrationContextApiMapper,
        conversationAlertApiMapper: ConversationAlertApiMapper,
        conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper,
        knownMessageTemplates: Boolean,
        otid: String?,
        oldResult: ConversationResult?,
        updateReturn: ConversationData,
        userReturn: UserData,
    ): ConversationModel = __db.withTransaction {
        // Writes made inside the inherited body through this DAO's other methods join this
        // transaction, so a failure part way through leaves none of them applied.
        super.populate(
            result1, integrationContextApiMapper, conversationAlertApiMapper, conversationAlertActionsApiMapper,
            knownMessageTemplates, otid, oldResult, updateReturn, userReturn,
        )
    }

    override suspend fun populateMessageTemplateList(
        messageTemplateList: List<MessageTemplate>,
        itemId: String,
        itemType: String,
        partnerId: String,
    ) {
        // The inherited body runs inside one transaction, so its writes commit or roll back
        // together.
        __db.withTransaction { super.populateMessageTemplateList(messageTemplateList, itemId, itemType, partnerId) }
    }

    override suspend fun populateTrustSignals(
        trustSignals: TrustSignals,
        itemId: String,
        itemType: String,
        partnerId: String,
    ) {
        // The inherited body runs inside one transaction, so its writes commit or roll back
        // together.
        __db.withTransaction { super.populateTrustSignals(trustSignals, itemId, itemType, partnerId) }
    }

    /**
     * Wraps fixed SQL in a SharedSQLiteStatement tied to this database, for reuse by
     * executeUpdate.
     */
    private fun sharedStatement(sql: String) = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = sql
    }

    /** Runs the write in a transaction on Room's transaction dispatcher; a throw rolls it back. */
    private suspend fun <T> inWriteTransaction(write: () -> T): T =
        CoroutinesRoom.execute(__db, true, Callable {
            // setTransactionSuccessful is reached only when write returns. endTransaction in the
            // finally block then commits, or rolls back if write threw.
            __db.beginTransaction()
            try {
                val _result = write()
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
            }
        })

    /**
     * Returns the number of rows changed by the UPDATE or DELETE. The statement is released in the
     * outer finally, so the shared statement is handed back even when the write throws.
     */
    private suspend fun executeUpdate(statement: SharedSQLiteStatement, vararg args: Any?): Int =
        CoroutinesRoom.execute(__db, true, Callable {
            val _stmt = statement.acquire()
            bindArgs(_stmt, args)
            try {
                __db.beginTransaction()
                try {
                    val _result = _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    _result
                } finally {
                    __db.endTransaction()
                }
            } finally {
                statement.release(_stmt)
            }
        })

    /**
     * The statement is sized to args.size placeholders. The cancellation signal lets cancelling
     * the calling coroutine abort a running query. read must be done with the cursor before it
     * returns, because the cursor is closed and the statement released straight afterwards.
     */
    private suspend fun <T> query(sql: String, vararg args: Any?, read: (Cursor) -> T): T {
        val _statement = RoomSQLiteQuery.acquire(sql, args.size)
        bindArgs(_statement, args)
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable {
            val _cursor = dbQuery(__db, _statement, false, null)
            try {
                read(_cursor)
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Arguments are bound once, when the flow is created. Each time one of the tables is
     * invalidated, the same bound statement runs again and read maps a fresh cursor. Only the
     * cursor is closed on each run, because later runs reuse the statement.
     */
    private fun <T> flow(sql: String, tables: Array<String>, vararg args: Any?, read: (Cursor) -> T): Flow<T> {
        val _statement = RoomSQLiteQuery.acquire(sql, args.size)
        bindArgs(_statement, args)
        return CoroutinesRoom.createFlow(__db, false, tables, Callable {
            val _cursor = dbQuery(__db, _statement, false, null)
            try {
                read(_cursor)
            } finally {
                _cursor.close()
            }
        })
    }

    /**
     * Placeholders are 1-based, so args (itemId, itemType, partnerId) bind to positions 1, 2 and
     * 3. null binds NULL, a Long binds as an integer, and anything else is cast to String, so an
     * Int or Boolean argument throws ClassCastException.
     */
    private fun bindArgs(statement: SupportSQLiteProgram, args: Array<out Any?>) {
        args.forEachIndexed { index, arg ->
            when (arg) {
                null -> statement.bindNull(index + 1)
                is Long -> statement.bindLong(index + 1, arg)
                else -> statement.bindString(index + 1, arg as String)
            }
        }
    }

    /** The partners a list of conversations points at, by id (the @Relation of ConversationAndPartnerModel). */
    private fun fetchPartners(ids: List<Long>): Map<Long, PartnerModel> {
        // An empty list returns at once, because it would otherwise build an `IN ()` clause, which
        // SQLite rejects.
        if (ids.isEmpty()) return emptyMap()
        // One ? per id: ids [3, 7] give `IN (?,?)`, bound to 3 and 7 through the Long branch of
        // bindArgs.
        val _sql = "SELECT `userServerId`,`name`,`profilePictureUrl`,`id`,`isBlock`,`isBlockSync`,`user_update_at` FROM `partners` WHERE `id` IN (" +
            ids.joinToString(",") { "?" } + ")"
        val _statement = RoomSQLiteQuery.acquire(_sql, ids.size)
        bindArgs(_statement, ids.toTypedArray())
        // This runs on the caller's thread and inside the caller's transaction; it does not open
        // one of its own.
        val _cursor = dbQuery(__db, _statement, false, null)
        try {
            val _result = HashMap<Long, PartnerModel>()
            while (_cursor.moveToNext()) {
                val _partner = readPartner(_cursor)
                _result[_partner.id] = _partner
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * null binds NULL rather than an empty string, so a read can tell a missing value apart.
     */
    private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    /**
     * null binds NULL rather than 0, so a missing timestamp or number stays missing.
     */
    private fun bindLongOrNull(statement: SupportSQLiteStatement, index: Int, value: Long?) {
        if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    }

    /**
     * Positions 1 to 7 follow the column list of both partner statements. isBlock and isBlockSync
     * become 1 or 0, and user_update_at is NULL when the converter gives no timestamp.
     */
    private fun bindPartner(statement: SupportSQLiteStatement, value: PartnerModel) {
        statement.bindString(1, value.userServerId)
        bindText(statement, 2, value.name)
        bindText(statement, 3, value.profilePictureUrl)
        statement.bindLong(4, value.id)
        statement.bindLong(5, if (value.isBlock) 1 else 0)
        statement.bindLong(6, if (value.isBlockSync) 1 else 0)
        bindLongOrNull(statement, 7, __dateTypeConverter.dateToTimestamp(value.updateAt))
    }

    /**
     * Positions 1 to 44 must stay in the order of the columns named in the insert and update SQL.
     * An added column needs its placeholder in both statements and a matching position here.
     */
    private fun bindConversation(statement: SupportSQLiteStatement, value: ConversationModel) {
        statement.bindLong(1, value.id)
        statement.bindLong(2, value.partnerId)
        statement.bindString(3, value.itemId)
        statement.bindString(4, value.itemType)
        bindText(statement, 5, value.itemPrice)
        bindText(statement, 6, value.itemImage)
        bindText(statement, 7, value.itemName)
        bindText(statement, 8, value.itemOwnerId)
        bindText(statement, 9, value.itemOwnerType)
        // itemIntegration and itemCategoryIds are bound with bindString, so the converter's text
        // for these two lists must not be null.
        statement.bindString(10, __listOfStringTypeConverter.stringFromList(value.itemIntegrationList))
        statement.bindString(11, __listOfStringTypeConverter.stringFromList(value.itemCategoryIds))
        bindText(statement, 12, __mapTypeConverter.stringFromMap(value.itemCustomParameters))
        bindText(statement, 13, __integrationContextListConverter.stringFromList(value.integrationContextList))
        bindText(statement, 14, __conversationAlertListConverter.stringFromList(value.conversationAlertList))
        bindText(statement, 15, value.conversationServerId)
        // Embedded objects are flattened into prefixed columns. A null header writes NULL to all
        // five header columns, 16 to 20, and readConversation turns that back into a null header.
        val _header = value.header
        if (_header != null) {
            bindText(statement, 16, _header.title)
            bindText(statement, 17, _header.content)
            bindText(statement, 18, _header.showMoreText)
            bindLongOrNull(statement, 19, _header.icon?.toLong())
            bindLongOrNull(statement, 20, __dateTypeConverter.dateToTimestamp(_header.updatedAt))
        } else {
            for (index in 16..20) statement.bindNull(index)
        }
        bindText(statement, 21, value.lastMessagePreview)
        bindLongOrNull(statement, 22, __dateTypeConverter.dateToTimestamp(value.lastMessageDate))
        bindText(statement, 23, value.pageHash)
        statement.bindLong(24, if (value.isAvailable) 1 else 0)
        statement.bindLong(25, value.lastMessageAttachmentCount.toLong())
        statement.bindLong(26, value.unreadMessages.toLong())
        val _realTime = value.realTime
        if (_realTime != null) {
            // A present realTime must have a non-null status, which is bound with bindString.
            statement.bindString(27, _realTime.status)
            bindText(statement, 28, _realTime.jid)
            statement.bindLong(29, if (_realTime.isTyping()) 1 else 0)
            bindLongOrNull(statement, 30, __dateTypeConverter.dateToTimestamp(_realTime.updateAt))
        } else {
            for (index in 27..30) statement.bindNull(index)
        }
        statement.bindLong(31, if (value.shouldLoadMoreConversations) 1 else 0)
        statement.bindLong(32, if (value.selectedToBulkDeletion) 1 else 0)
        statement.bindLong(33, value.initializedStatus.toLong())
        bindText(statement, 34, __messageTemplateListConverter.stringFromList(value.messageTemplateList))
        // All ten trust-signal columns, 35 to 44, are NULL when trustSignals is null.
        // ratingAverage is bound as a double, and isVerified is stored as 1, 0 or NULL.
        val _trustSignals = value.trustSignals
        if (_trustSignals != null) {
            bindText(statement, 35, _trustSignals.id)
            bindText(statement, 36, _trustSignals.name)
            bindText(statement, 37, _trustSignals.avatarUrl)
            bindText(statement, 38, _trustSignals.status)
            val _rating = _trustSignals.ratingAverage
            if (_rating == null) statement.bindNull(39) else statement.bindDouble(39, _rating)
            bindLongOrNull(statement, 40, _trustSignals.amountReviews?.toLong())
            bindText(statement, 41, _trustSignals.replyTime)
            bindLongOrNull(statement, 42, _trustSignals.isVerified?.let { if (it) 1L else 0L })
            bindText(statement, 43, _trustSignals.memberSince)
            bindText(statement, 44, _trustSignals.location)
        } else {
            for (index in 35..44) statement.bindNull(index)
        }
    }

    private fun Cursor.stringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)

    /**
     * getLong on a NULL column returns 0, so the isNull check is what keeps a missing timestamp or
     * id distinct from 0.
     */
    private fun Cursor.longOrNull(index: Int): Long? = if (isNull(index)) null else getLong(index)

    /**
     * Constructor arguments are positional and follow PartnerModel's parameter order. Every column
     * is looked up by name, so a query must select all seven partner columns or
     * getColumnIndexOrThrow throws.
     */
    private fun readPartner(_cursor: Cursor): PartnerModel =
        PartnerModel(
            _cursor.getString(getColumnIndexOrThrow(_cursor, "userServerId")),
            _cursor.stringOrNull(getColumnIndexOrThrow(_cursor, "name")),
            _cursor.stringOrNull(getColumnIndexOrThrow(_cursor, "profilePictureUrl")),
            _cursor.getLong(getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getInt(getColumnIndexOrThrow(_cursor, "isBlock")) != 0,
            _cursor.getInt(getColumnIndexOrThrow(_cursor, "isBlockSync")) != 0,
            __dateTypeConverter.fromTimestamp(_cursor.longOrNull(getColumnIndexOrThrow(_cursor, "user_update_at"))),
        )

    /**
     * moveToFirst returns false on an empty cursor, which gives null. Only the first row is read
     * even when more exist.
     */
    private fun firstConversation(_cursor: Cursor): ConversationModel? =
        if (_cursor.moveToFirst()) readConversation(_cursor) else null

    private fun conversationList(_cursor: Cursor): List<ConversationModel> {
        // The list is presized to the row count, and moveToNext starts from before the first row,
        // so each row is read exactly once.
        val _result = ArrayList<ConversationModel>(_cursor.count)
        while (_cursor.moveToNext()) {
            _result.add(readConversation(_cursor))
        }
        return _result
    }

    /** One row of `select * from conversations`; an embedded object is null when all its columns are. */
    private fun readConversation(c: Cursor): ConversationModel {
        // i looks a column up by name and throws when it is missing, so the cursor must hold every
        // conversations column, as `select *` gives.
        fun i(name: String) = getColumnIndexOrThrow(c, name)
        fun allNull(vararg names: String) = names.all { c.isNull(i(it)) }
        val model = ConversationModel()
        model.id = c.getLong(i("id"))
        model.partnerId = c.getLong(i("partnerId"))
        model.itemId = c.getString(i("itemId"))
        model.itemType = c.getString(i("itemType"))
        model.itemPrice = c.stringOrNull(i("itemPrice"))
        model.itemImage = c.stringOrNull(i("itemImage"))
        model.itemName = c.stringOrNull(i("itemName"))
        model.itemOwnerId = c.stringOrNull(i("itemOwnerId"))
        model.itemOwnerType = c.stringOrNull(i("itemOwnerType"))
        // !! makes a null result from the converter throw here, so these two list columns must
        // always convert to a list.
        model.itemIntegrationList = __listOfStringTypeConverter.listFromString(c.stringOrNull(i("itemIntegration")))!!
        model.itemCategoryIds = __listOfStringTypeConverter.listFromString(c.stringOrNull(i("itemCategoryIds")))!!
        model.itemCustomParameters = __mapTypeConverter.mapFromString(c.stringOrNull(i("itemCustomParameters")))
        model.integrationContextList = __integrationContextListConverter.listFromString(c.stringOrNull(i("integrationContextList")))
        model.conversationAlertList = __conversationAlertListConverter.listFromString(c.stringOrNull(i("conversationAlertList")))
        model.conversationServerId = c.stringOrNull(i("conversationId"))
        // An embedded value is rebuilt only when at least one of its columns is non-NULL. A header
        // saved with all five fields null reads back as a null header, not as an empty
        // HeaderEmbeddedModel.
        model.header =
            if (allNull("header_title", "header_content", "header_showMoreText", "header_icon", "header_updatedAt")) {
                null
            } else {
                HeaderEmbeddedModel(
                    c.stringOrNull(i("header_title")),
                    c.stringOrNull(i("header_content")),
                    c.stringOrNull(i("header_showMoreText")),
                    c.longOrNull(i("header_icon"))?.toInt(),
                    __dateTypeConverter.fromTimestamp(c.longOrNull(i("header_updatedAt"))),
                )
            }
        model.lastMessagePreview = c.stringOrNull(i("lastMessagePreview"))
        model.lastMessageDate = __dateTypeConverter.fromTimestamp(c.longOrNull(i("lastMessageDate")))
        model.pageHash = c.stringOrNull(i("pageHash"))
        model.isAvailable = c.getInt(i("isAvailable")) != 0
        model.lastMessageAttachmentCount = c.getInt(i("lastMessageAttachmentCount"))
        model.unreadMessages = c.getInt(i("unreadMessages"))
        // Same all-NULL rule as the header. When the object is built, a NULL realTime_isTyping
        // reads as 0 and so as false.
        model.realTime =
            if (allNull("realTime_status", "realTime_jid", "realTime_isTyping", "realTime_updateAt")) {
                null
            } else {
                RealTimeEmbeddedModel(
                    c.getString(i("realTime_status")),
                    c.stringOrNull(i("realTime_jid")),
                    c.getInt(i("realTime_isTyping")) != 0,
                    __dateTypeConverter.fromTimestamp(c.longOrNull(i("realTime_updateAt"))),
                )
            }
        model.shouldLoadMoreConversations = c.getInt(i("shouldLoadMoreConversations")) != 0
        model.selectedToBulkDeletion = c.getInt(i("selectedToBulkDeletion")) != 0
        model.initializedStatus = c.getInt(i("initializedStatus"))
        model.messageTemplateList = __messageTemplateListConverter.listFromString(c.stringOrNull(i("messageTemplateList")))
        // Null only when all ten trust-signal columns are NULL, which bindConversation writes for
        // a null trustSignals.
        model.trustSignals =
            if (allNull(
                    "trustSignals_id", "trustSignals_name", "trustSignals_avatarUrl", "trustSignals_status",
                    "trustSignals_ratingAverage", "trustSignals_amountReviews", "trustSignals_replyTime",
                    "trustSignals_isVerified", "trustSignals_memberSince", "trustSignals_location",
                )
            ) {
                null
            } else {
                // isVerified reads as true for any non-zero value and stays null for NULL;
                // amountReviews is narrowed from Long to Int.
                TrustSignals(
                    c.stringOrNull(i("trustSignals_id")),
                    c.stringOrNull(i("trustSignals_name")),
                    c.stringOrNull(i("trustSignals_avatarUrl")),
                    c.stringOrNull(i("trustSignals_status")),
                    if (c.isNull(i("trustSignals_ratingAverage"))) null else c.getDouble(i("trustSignals_ratingAverage")),
                    c.longOrNull(i("trustSignals_amountReviews"))?.toInt(),
                    c.stringOrNull(i("trustSignals_replyTime")),
                    c.longOrNull(i("trustSignals_isVerified"))?.let { it != 0L },
                    c.stringOrNull(i("trustSignals_memberSince")),
                    c.stringOrNull(i("trustSignals_location")),
                )
            }
        return model
    }

    companion object {
        /**
         * No type converters are listed for Room to supply, because this DAO creates its own
         * converter instances.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
