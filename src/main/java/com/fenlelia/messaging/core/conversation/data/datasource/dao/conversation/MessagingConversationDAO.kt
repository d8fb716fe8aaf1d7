/*
 * Merges server conversation results into locally stored conversations, partners and the user row,
 * and patches those rows through targeted update queries. The public populate runs a first pass
 * outside any transaction. That pass builds a merged conversation and user and keeps copies taken
 * before any change. The transactional populate then rereads both rows. It reuses the prepared
 * objects only when the rereads still equal those copies; otherwise it rebuilds them, and then
 * writes the user and the conversation. Lists, maps, templates and alerts are serialized to JSON
 * before the string-typed update queries run. Real-time presence and trust signals are changed by
 * read-modify-write transactions.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.fenlelia.messaging.core.common.data.action.ConfigureRealTime
import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel
import com.fenlelia.messaging.core.common.data.database.model.UserModel
import com.fenlelia.messaging.core.common.data.utils.getDate
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertActionsApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertApiMapper
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.integration.data.IntegrationContextApiMapper
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

@Dao
@Suppress("TooManyFunctions", "TooGenericExceptionCaught", "TooGenericExceptionThrown")
abstract class MessagingConversationDAO {

    /**
     * IGNORE leaves a conflicting row untouched, and Room then returns -1 instead of a new row id;
     * populate assigns that return value directly to the conversation id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertConversation(conversationEntity: ConversationModel): Long

    /**
     * REPLACE deletes a conflicting partner row and inserts this one, so the returned row id can
     * differ from an earlier id for the same partner; populatePartner copies it into the model it
     * returns.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun insertPartner(partnerEntity: PartnerModel): Long

    /**
     * Matches rows by primary key and returns how many changed; a model whose id matches no row
     * changes nothing and returns 0.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateConversation(entity: ConversationModel): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateConversations(conversationEntities: List<ConversationModel>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun updatePartner(partnerEntity: PartnerModel)

    /**
     * Clears the flag that updateUserWithDatabase sets on the conversation that holds the user's
     * oldest page hash.
     */
    @Query("update conversations set shouldLoadMoreConversations = 0 where conversationId == :conversationId")
    abstract suspend fun markConversationAsShouldNotLoadMoreConversations(conversationId: String)

    /**
     * This is an upsert: REPLACE inserts the user row or overwrites the row with the same key, and
     * getUser reads back only the first row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun updateUser(user: UserModel): Long

    /**
     * The partner id here is a server user id; the subquery maps it to local partner row ids
     * before matching conversations, and the result is the number of rows deleted.
     */
    @Query("delete from conversations where itemId = :itemId and itemType = :itemType and partnerId in (select id from partners where userServerId == :partnerId )")
    abstract suspend fun deleteConversation(itemId: String?, itemType: String?, partnerId: String?): Int

    @Query("delete from conversations where conversationId = :conversationId")
    abstract suspend fun deleteConversation(conversationId: String?): Int

    @Query("delete from conversations")
    abstract suspend fun deleteAllConversations(): Int

    /**
     * Looks up by local row id, unlike the String overload further down, which matches the server
     * conversationId.
     */
    @Query("select * from conversations where id == :id limit 1")
    abstract suspend fun getConversation(id: Long): ConversationModel?

    @Query("select * from conversations where itemId == :itemId and itemType == :itemType and partnerId in (select id from partners where userServerId == :partnerId ) limit 1")
    abstract suspend fun getConversation(partnerId: String, itemType: String, itemId: String): ConversationModel?

    @Query("select * from conversations where itemId == :itemId and itemType == :itemType and partnerId in (select id from partners where userServerId == :partnerId ) limit 1")
    abstract fun getConversationFlow(itemId: String, itemType: String, partnerId: String): Flow<ConversationModel?>

    /**
     * Unlike the three-key getConversation, this ignores itemType and uses only the first partner
     * row with that server id, so it can return any conversation for that item and partner.
     */
    @Query("select * from conversations where itemId = :itemId and partnerId in (select id from partners where userServerId = :partnerServerId  limit 1) limit 1")
    internal abstract suspend fun getConversationByItemIdAndPartnerId(itemId: String?, partnerServerId: String?): ConversationModel?

    @Query("select * from conversations where conversationId == :serverConversationId limit 1")
    abstract suspend fun getConversation(serverConversationId: String): ConversationModel?

    @Query("select * from partners where id in (select partnerId from conversations where conversationId == :serverConversationId) limit 1")
    internal abstract suspend fun getPartnerFromConversationId(serverConversationId: String): PartnerModel?

    @Query("select * from conversations where conversationId == :serverConversationId limit 1")
    abstract fun getConversationFlow(serverConversationId: String): Flow<ConversationModel?>

    @Query("select * from conversations where id == :localConversationId limit 1")
    abstract fun getConversationFlow(localConversationId: Long): Flow<ConversationModel>

    /**
     * Runs the same query as getConversation(serverConversationId);
     * extractPageHashIfConversationChanged uses it.
     */
    @Query("select * from conversations where conversationId == :serverId limit 1")
    internal abstract suspend fun getConversationFromServerId(serverId: String): ConversationModel?

    @Query("select * from partners where userServerId == :partnerId limit 1")
    internal abstract suspend fun getPartner(partnerId: String): PartnerModel?

    @Query("select * from user limit 1")
    internal abstract suspend fun getUser(): UserModel?

    @Query("select * from conversations where partnerId in (select id from partners where userServerId = :partnerServerId limit 1)")
    internal abstract suspend fun getConversationsByPartnerId(partnerServerId: String?): List<ConversationModel>

    @Query("select * from conversations where initializedStatus != 2 order by lastMessageDate desc")
    @Transaction
    abstract fun conversationAndPartnerListFlow(): Flow<List<ConversationAndPartnerModel>>

    /**
     * Same filter and order as above, without loading partners.
     */
    @Query("select * from conversations where initializedStatus != 2 order by lastMessageDate desc")
    abstract fun conversationListFlow(): Flow<List<ConversationModel>>

    /**
     * Unlike oldestConversation and the list queries, this does not exclude rows with
     * initializedStatus 2.
     */
    @Query("select * from conversations order by lastMessageDate desc limit 1")
    abstract suspend fun newestConversation(): ConversationModel?

    @Query("select * from conversations where initializedStatus != 2 ")
    abstract suspend fun unsortedConversationList(): List<ConversationModel>?

    @Query("select * from conversations where initializedStatus != 2 order by lastMessageDate asc limit 1")
    abstract suspend fun oldestConversation(): ConversationModel?

    suspend fun populate(
        result1: ConversationResult,
        integrationContextApiMapper: IntegrationContextApiMapper,
        conversationAlertApiMapper: ConversationAlertApiMapper,
        conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper,
        knownMessageTemplates: Boolean,
        otid: String?,
        oldResult: ConversationResult?
    ): ConversationModel {
        // The first pass reads the stored row and writes partner data through populatePartner. It
        // returns both an untouched copy and the merged conversation.
        val dataReturn = updateConversationWithDatabase(
            result1,
            integrationContextApiMapper,
            conversationAlertApiMapper,
            conversationAlertActionsApiMapper
        )
        // The user pass receives the merged conversation so it can set shouldLoadMoreConversations
        // on it; it may also write the oldest stored conversation at once.
        val userReturn = updateUserWithDatabase(result1, oldResult, dataReturn.updated)
        // The transactional overload checks both copies against fresh reads and rebuilds whatever
        // changed before the user and conversation are written.
        return populate(
            result1,
            integrationContextApiMapper,
            conversationAlertApiMapper,
            conversationAlertActionsApiMapper,
            knownMessageTemplates,
            otid,
            oldResult,
            dataReturn,
            userReturn
        )
    }

    /**
     * Reading every conversation of the partner and writing them back happen in one transaction,
     * so no other write to those rows can land between the read and the update.
     */
    @Transaction
    open suspend fun updateRtmStatus(
        jid: String,
        presence: String?,
        partnerServerId: String,
        configureRealTime: ConfigureRealTime
    ): Int {
        // The partner id is the server user id; an unknown partner gives an empty list and a
        // return of 0.
        val onlineModelList = getConversationsByPartnerId(partnerServerId)
        return updateRtmStatus(onlineModelList, jid, presence, configureRealTime)
    }

    suspend fun updateItemData(
        itemType: String,
        id: String,
        price: String?,
        image: String?,
        name: String?,
        itemIntegrationList: List<String>,
        itemCategoryIDList: List<String>,
        itemOwnerId: String?,
        itemOwnerType: String?,
        itemCustomParameters: Map<String, String?>
    ) {
        // The three collections become JSON strings because the protected query stores them in
        // text columns; an empty list is written as [] and an empty map as {}.
        updateItemData(
            itemType,
            id,
            price,
            image,
            name,
            GSON.toJson(itemIntegrationList),
            GSON.toJson(itemCategoryIDList),
            itemOwnerId,
            itemOwnerType,
            GSON.toJson(itemCustomParameters)
        )
    }

    suspend fun updateMessageTemplateList(conversationId: String, messageTemplateList: List<MessageTemplate>) {
        val stringItemIntegrationList = GSON.toJson(messageTemplateList)
        updateMessageTemplateList(conversationId, stringItemIntegrationList)
    }

    suspend fun updateMessageTemplateList(
        itemId: String,
        itemType: String,
        partnerId: String,
        messageTemplateList: List<MessageTemplate>
    ) {
        val stringMessageTemplateList = GSON.toJson(messageTemplateList)
        updateMessageTemplateList(itemId, itemType, partnerId, stringMessageTemplateList)
    }

    /**
     * Alerts are stored as a JSON string; a null conversationId matches no row, because SQL
     * equality with NULL is never true.
     */
    suspend fun updateConversationAlertList(conversationId: String?, conversationAlertList: List<ConversationAlert>) {
        val stringAlertContextList = GSON.toJson(conversationAlertList)
        updateConversationAlertList(conversationId, stringAlertContextList)
    }

    @Query("update conversations set messageTemplateList = :messageTemplateList where conversationId == :conversationId")
    abstract suspend fun updateMessageTemplateList(conversationId: String, messageTemplateList: String)

    /**
     * Uses the same server-to-local partner mapping as deleteConversation, so the templates land
     * on the conversation identified by item id, item type and server partner id.
     */
    @Query("update conversations set messageTemplateList = :messageTemplateList where itemId = :itemId and itemType = :itemType and partnerId in (select id from partners where userServerId == :partnerId )")
    abstract suspend fun updateMessageTemplateList(
        itemId: String,
        itemType: String,
        partnerId: String,
        messageTemplateList: String
    )

    @Query("update conversations set conversationAlertList = :alertContextList where conversationId == :conversationId")
    abstract suspend fun updateConversationAlertList(conversationId: String?, alertContextList: String)

    /**
     * Matches on itemId alone, so every conversation about that item is updated whatever its
     * partner or previous itemType, and each is marked available again. Example: two chats with
     * different partners about item 42 both get the new price and isAvailable = 1.
     */
    @Query("update conversations set itemType = :itemType, itemPrice = :price , itemImage = :image , itemName = :name , itemIntegration = :itemIntegrations , itemCategoryIds = :itemCategoryIds , itemOwnerId = :itemOwnerId , itemOwnerType =:itemOwnerType ,  itemCustomParameters =:itemCustomParameters, isAvailable = 1 where itemId == :id")
    protected abstract suspend fun updateItemData(
        itemType: String,
        id: String,
        price: String?,
        image: String?,
        name: String?,
        itemIntegrations: String?,
        itemCategoryIds: String?,
        itemOwnerId: String?,
        itemOwnerType: String?,
        itemCustomParameters: String?
    )

    /**
     * The realTime_isTyping = 1 condition keeps already cleared rows out of the update, so the
     * count returned by the overload below covers only rows that changed.
     */
    @Query("update conversations set realTime_isTyping = 0 where conversationId = :conversationId and realTime_isTyping = 1")
    abstract suspend fun invalidateStaleTyping(conversationId: String)

    @Query("update conversations set realTime_isTyping = 0 where realTime_isTyping = 1")
    abstract suspend fun invalidateStaleTyping(): Int

    /**
     * The itemId-only overload below clears availability on rows of any itemType.
     */
    @Query("update conversations set isAvailable = 0 where itemId == :itemId and itemType == :itemType")
    abstract suspend fun markItemAsNotAvailable(itemId: String, itemType: String)

    @Query("update conversations set isAvailable = 0 where itemId == :itemId")
    abstract suspend fun markItemAsNotAvailable(itemId: String)

    private suspend fun updateRtmStatus(
        conversationModelList: List<ConversationModel>,
        jid: String,
        presence: String?,
        configureRealTime: ConfigureRealTime
    ): Int {
        // configureRealTime.execute derives the new real-time state from the stored model plus jid
        // and presence. Its status is then copied into the trust signals, which stay null if they
        // were null.
        conversationModelList.forEach { model: ConversationModel ->
            model.realTime = configureRealTime.execute(model, jid, presence)
            model.trustSignals = model.trustSignals?.copy(status = model.realTime?.status)
        }
        // Writes the whole list by primary key and returns the number of rows updated.
        return updateConversations(conversationModelList)
    }

    @Transaction
    internal open suspend fun populate(
        result1: ConversationResult,
        integrationContextApiMapper: IntegrationContextApiMapper,
        conversationAlertApiMapper: ConversationAlertApiMapper,
        conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper,
        knownMessageTemplates: Boolean,
        otid: String?,
        oldResult: ConversationResult?,
        updateReturn: ConversationData,
        userReturn: UserData
    ): ConversationModel {
        // reuse the prepared data only if the stored rows did not change in the meantime
        val conversationFromDatabase = mapToConversationModelFromDatabase(result1)
        // The fresh read is compared with == against the copy taken before the first pass changed
        // anything. Any difference means another write happened in between, so the merge is redone
        // from the current rows inside this transaction.
        val conversation: ConversationModel = if (conversationFromDatabase == updateReturn.seed) {
            updateReturn.updated
        } else {
            updateConversationWithDatabase(
                result1,
                integrationContextApiMapper,
                conversationAlertApiMapper,
                conversationAlertActionsApiMapper
            ).updated
        }
        val userFromDatabase = getOrCreateUser()
        // Identity (===) is used rather than equality. If the conversation was rebuilt, the user
        // pass must run again, because its shouldLoadMoreConversations change was made on the
        // discarded object.
        val user = if (conversation === updateReturn.updated && userFromDatabase == userReturn.seed) {
            userReturn.updated
        } else {
            updateUserWithDatabase(result1, oldResult, conversation).updated
        }
        // The user row is written first; the conversation is then updated if hasId reports an id,
        // and inserted otherwise.
        updateUser(user)
        Timber.tag("MESSAGING_TAG")
        Timber.v("MessagingConversationDAO update %s", conversation)
        if (conversation.hasId()) {
            updateConversation(conversation)
        } else {
            // Under the IGNORE strategy a conflicting insert stores -1 here instead of a row id.
            conversation.id = insertConversation(conversation)
        }
        return conversation
    }

    @Transaction
    open suspend fun populateMessageTemplateList(
        messageTemplateList: List<MessageTemplate>,
        itemId: String,
        itemType: String,
        partnerId: String
    ) {
        // If no matching conversation exists, the method returns without writing.
        val conversation = getConversation(partnerId, itemType, itemId) ?: return
        conversation.messageTemplateList = messageTemplateList
        updateConversation(conversation)
    }

    @Suppress("NestedBlockDepth", "CyclomaticComplexMethod")
    private suspend fun updateConversationWithDatabase(
        result1: ConversationResult,
        integrationContextApiMapper: IntegrationContextApiMapper,
        conversationAlertApiMapper: ConversationAlertApiMapper,
        conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper
    ): ConversationData {
        // Starts from the stored row when one is found, so fields that the guarded assignments
        // below skip keep their stored values.
        val conversation = mapToConversationModelFromDatabase(result1)
        // This copy is taken before any change; populate compares it with a fresh read to detect
        // writes made between the two passes.
        val conversationSeed = conversation.copy()
        // Creates or refreshes the partner row, so this pass writes to the database even though
        // the conversation itself is not saved yet.
        val partner = populatePartner(
            result1.partnerProfilePictureUrl,
            result1.partnerId,
            result1.partnerName,
            result1.conversationId
        )
        val partnerId = partner.id
        // Item name, price and image are overwritten even when the result holds null, unlike the
        // guarded lists, custom parameters and unread count below.
        conversation.itemName = result1.itemName
        conversation.itemPrice = result1.itemPrice
        conversation.itemImage = result1.itemImage
        if (result1.itemIntegrationList != null) {
            conversation.itemIntegrationList = result1.itemIntegrationList!!
        }
        if (result1.itemCategoryIds != null) {
            conversation.itemCategoryIds = result1.itemCategoryIds!!
        }
        if (result1.itemCustomParameters != null) {
            conversation.itemCustomParameters = result1.itemCustomParameters
        }
        conversation.itemOwnerId = result1.itemOwnerId
        conversation.itemOwnerType = result1.itemOwnerType
        conversation.conversationServerId = result1.conversationId
        conversation.partnerId = partnerId
        conversation.itemId = result1.itemId
        conversation.itemType = result1.itemType
        if (result1.unreadMessages != null) {
            conversation.unreadMessages = result1.unreadMessages!!
        }
        conversation.lastMessageDate = getDate(result1.lastMessageDate)
        conversation.lastMessagePreview = result1.lastMessagePreview
        // A missing attachment count becomes 0.
        conversation.lastMessageAttachmentCount = result1.lastMessageAttachmentsCount ?: 0
        conversation.pageHash = result1.pageHash
        conversation.integrationContextList = integrationContextApiMapper.apply(result1.integrationContextApiResults)
        conversation.conversationAlertList =
            conversationAlertApiMapper.apply(result1.conversationAlertApiResults, conversationAlertActionsApiMapper)
        // A null availability counts as unavailable.
        conversation.isAvailable = result1.isAvailable == true
        // Rows with initializedStatus 2 are hidden from the list queries; once the conversation
        // has a server id it is reset to 0 so it appears again.
        if (conversation.conversationServerId.isNotNull() &&
            conversation.initializedStatus == 2
        ) {
            conversation.initializedStatus = 0
        }
        val realtimeContext = result1.realtimeContext
        if (realtimeContext != null) {
            // The typing flag is always kept from the stored state, and while the partner is
            // typing the stored status wins. Example: stored "online" and typing, server presence
            // "offline" gives status "online"; if not typing, it gives "offline".
            val isTyping = conversation.realTime?.isTyping() == true
            val status = if (realtimeContext.presenceStatus.isNotEmpty() && !isTyping) {
                realtimeContext.presenceStatus
            } else {
                conversation.realTime?.status ?: "unknown"
            }
            // An empty server jid keeps the stored jid, which may be null.
            val jid = if (realtimeContext.jid.isNotEmpty()) realtimeContext.jid else conversation.realTime?.jid
            conversation.realTime = RealTimeEmbeddedModel(
                status = status,
                jid = jid,
                typing = isTyping
            )
        }
        // Trust signals are refreshed only when the row already has them; otherwise they stay
        // null.
        conversation.trustSignals = conversation.trustSignals?.copy(
            id = result1.partnerId,
            name = result1.partnerName,
            avatarUrl = result1.partnerProfilePictureUrl
        )
        return ConversationData(conversationSeed, conversation)
    }

    private suspend fun populatePartner(
        partnerProfilePictureUrl: String?,
        partnerId: String,
        partnerNameToPopulate: String?,
        conversationServerId: String
    ): PartnerModel {
        // The partner id is the server user id. If no partner matches, the partner already linked
        // to the conversation is reused and gets rebound to this server id.
        var partnerFromConversationId = getPartner(partnerId)
        if (partnerFromConversationId == null) {
            partnerFromConversationId = getPartnerFromConversationId(conversationServerId)
        }
        if (partnerFromConversationId != null) {
            // The picture is overwritten even with null, but the name changes only when the result
            // supplies a non-empty one.
            partnerFromConversationId = partnerFromConversationId.copy(
                userServerId = partnerId,
                profilePictureUrl = partnerProfilePictureUrl
            )
            if (partnerNameToPopulate.isNotEmpty()) {
                partnerFromConversationId = partnerFromConversationId.copy(name = partnerNameToPopulate)
            }
            updatePartner(partnerFromConversationId)
            return partnerFromConversationId
        }
        // When no partner is found, a new row is inserted and the returned copy carries the
        // generated row id, which the conversation then stores as its partnerId.
        partnerFromConversationId = PartnerModel(partnerId, partnerNameToPopulate, partnerProfilePictureUrl)
        val newPartnerId = insertPartner(partnerFromConversationId)
        return partnerFromConversationId.copy(id = newPartnerId)
    }

    @Transaction
    open suspend fun populateTrustSignals(
        trustSignals: TrustSignals,
        itemId: String,
        itemType: String,
        partnerId: String
    ) {
        // A missing partner leaves name and avatar null; the status comes from the conversation's
        // real-time state, not from the incoming trust signals.
        val partner = getPartner(partnerId)
        val conversation = getConversation(partnerId, itemType, itemId) ?: return
        conversation.trustSignals = trustSignals.copy(
            id = partnerId,
            name = partner?.name,
            avatarUrl = partner?.profilePictureUrl,
            status = conversation.realTime?.status,
        )
        updateConversation(conversation)
    }

    @Suppress("CyclomaticComplexMethod")
    private suspend fun updateUserWithDatabase(
        result1: ConversationResult,
        oldResult: ConversationResult?,
        conversation: ConversationModel
    ): UserData {
        // Same copy scheme as the conversation pass: the copy lets populate detect a user row that
        // changed in between.
        val user = getOrCreateUser()
        val userSeed = user.copy()
        // The page hash logic runs only when an old result exists and equals the new one;
        // otherwise only the profile picture is merged.
        if (oldResult.isNotNull() && result1 == oldResult) {
            // A non-null hash means the old result's conversation changed after that page was
            // fetched, so the user's oldest page hash is reset to it and the conversation is
            // flagged to load more.
            val oldPageHash = extractPageHashIfConversationChanged(oldResult)
            if (oldPageHash.isNotNull()) {
                user.oldestPageHash = oldPageHash
                conversation.shouldLoadMoreConversations = true
            } else {
                // update the oldest page hash if present
                val conversationModel = oldestConversation()
                // Otherwise the user's oldest page hash follows the oldest listed conversation.
                // Example: user hash A and oldest row hash B give user hash B, and that row is
                // flagged.
                if (conversationModel != null && user.oldestPageHash != conversationModel.pageHash) {
                    user.oldestPageHash = conversationModel.pageHash
                    conversationModel.shouldLoadMoreConversations = true
                    // When the oldest row is the conversation being merged, the flag is copied
                    // onto the merged object instead. Otherwise the later updateConversation in
                    // populate would write that row again without the flag.
                    if (conversation.id != conversationModel.id) {
                        updateConversation(conversationModel)
                    } else {
                        conversation.shouldLoadMoreConversations = conversationModel.shouldLoadMoreConversations
                    }
                }
            }
        }
        val profilePictureUrl = result1.userProfilePictureUrl
        // An empty picture URL keeps the stored one.
        if (profilePictureUrl.isNotEmpty()) {
            user.profilePictureUrl = profilePictureUrl
        }
        return UserData(seed = userSeed, updated = user)
    }

    private suspend fun mapToConversationModelFromDatabase(
        result1: ConversationResult
    ): ConversationModel {
        // Lookup order is the server conversation id, then item id, item type and server partner
        // id, then a new model built from item id and type, which populate later inserts when it
        // has no id.
        var conversation = getConversation(result1.conversationId)
        if (conversation == null) {
            conversation = getConversation(result1.partnerId, result1.itemType, result1.itemId)
        }
        if (conversation == null) {
            conversation = ConversationModel(result1.itemId, result1.itemType)
        }
        return conversation
    }

    private suspend fun getOrCreateUser(): UserModel {
        var user = getUser()
        if (user == null) {
            // This default user is not saved here; populate writes it with updateUser.
            user = UserModel()
        }
        return user
    }

    private suspend fun extractPageHashIfConversationChanged(
        oldResult: ConversationResult?
    ): String? {
        if (oldResult == null) {
            return null
        }
        // Returns the old result's page hash only when a stored row exists for its conversation
        // and the condition holds, notably when the stored lastMessageDate differs from the old
        // result's date; otherwise it returns null.
        val conversationModel = getConversationFromServerId(oldResult.conversationId)
        return if (conversationModel != null &&
            (!conversationModel.isNotNull() || conversationModel.lastMessageDate != getDate(oldResult.lastMessageDate))
        ) {
            oldResult.pageHash
        } else {
            null
        }
    }
}
