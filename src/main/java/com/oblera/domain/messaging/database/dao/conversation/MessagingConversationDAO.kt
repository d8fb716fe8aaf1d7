/*
 * Keeps stored conversation, partner and user rows in step with conversation results from the
 * server, using abstract query and write methods. The main path is populate. It merges a
 * ConversationResult into the stored or a new ConversationModel, writing the partner row along the
 * way. It then works out the user's pagination hash, re-reads both rows, and redoes any merge
 * whose stored row changed since its snapshot. Only then does it save the user and update or
 * insert the conversation. Other helpers encode item integrations and message templates to JSON
 * with GSON before string-typed writes, and push real-time status onto every conversation of a
 * partner.
 */
package com.oblera.domain.messaging.database.dao.conversation

import androidx.room.OnConflictStrategy
import androidx.room.Update
import app.logging.Logger
import com.oblera.domain.messaging.action.ConfigureRealTime
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.database.model.RealTimeEmbeddedModel
import com.oblera.domain.messaging.database.model.UserModel
import com.oblera.domain.messaging.model.MessageTemplate
import com.oblera.domain.messaging.repositories.mapper.IntegrationContextApiMapper
import com.oblera.domain.messaging.repositories.model.api.ConversationResult
import com.oblera.domain.messaging.utils.getDate
import com.oblera.domain.messaging.utils.isNotEmpty
import com.oblera.domain.messaging.utils.isNotNull
import io.reactivex.Flowable
import io.reactivex.Single

abstract class MessagingConversationDAO {

  abstract fun deleteAllConversations(): Int

  /**
   * With the REPLACE strategy a conflicting row is overwritten; the returned Int is the count of
   * updated rows, which updateRtmStatus hands back to its caller.
   */
  @Update(onConflict = OnConflictStrategy.REPLACE)
  abstract fun updateConversations(conversationEntities: List<ConversationModel>): Int

  @Update(onConflict = OnConflictStrategy.REPLACE)
  abstract fun updateConversation(conversation: ConversationModel): Int

  /**
   * The returned row id becomes the conversation's local id in populate, which is how hasId tells
   * a new row from one to update on later calls.
   */
  abstract fun insertConversation(conversations: ConversationModel): Long

  abstract fun deleteConversation(conversationId: String?): Int

  abstract fun deleteConversation(itemId: String?, itemType: String?, partnerId: String?): Int

  /**
   * Serves as the pagination anchor: updateUserWithDatabase compares its pageHash with the user's
   * oldestPageHash.
   */
  internal abstract val oldestConversation: ConversationModel?

  internal abstract fun getConversationByItemIdAndPartnerId(itemId: String?, partnerServerId: String?): ConversationModel

  abstract fun getConversation(id: Long): ConversationModel?

  abstract fun getConversation(serverConversationId: String): ConversationModel?

  abstract fun getConversation(partnerId: String, itemType: String, itemId: String): ConversationModel?

  abstract fun getConversationAtomic(serverConversationId: String): ConversationModel?

  abstract fun getConversationFlowable(localConversationId: Long): Flowable<ConversationModel>

  abstract fun getConversationFlowable(serverConversationId: String): Flowable<ConversationModel>

  abstract fun getConversationFlowable(partnerId: String, itemType: String, itemId: String): Flowable<ConversationModel>

  abstract fun getConversationSingle(serverConversationId: String): Single<ConversationModel>

  abstract fun getConversationSingle(partnerId: String, itemType: String, itemId: String): Single<ConversationModel>

  abstract val newestConversation: Single<ConversationModel>

  abstract val conversationList: Flowable<List<ConversationModel>>

  abstract val singleConversationList: Single<List<ConversationModel>>

  /**
   * Used by updateRtmStatus to fetch the conversations of one server partner id.
   */
  internal abstract fun getConversationsByPartnerId(partnerServerId: String?): List<ConversationModel>

  /**
   * Reached through the public updateItemData when isNotEmpty rejects the integration list; the
   * overload below takes the list already encoded as a JSON string.
   */
  protected abstract fun updateItemData(id: String, itemType: String, price: String?, image: String?, name: String?)

  protected abstract fun updateItemDataWithIntegrations(
    id: String,
    itemType: String,
    price: String?,
    image: String?,
    name: String?,
    itemIntegrations: String
  )

  abstract val unsortedConversationListAtomic: List<ConversationModel>

  internal abstract fun getUser(): UserModel?

  internal abstract fun updateUser(userModel: UserModel): Long

  abstract fun markConversationAsShouldNotLoadMoreConversations(conversationId: String)

  abstract fun markConversationAsSelectedToBulkDeletion(conversationId: String?)

  /**
   * The Long partnerId matches ConversationModel.partnerId, which populate sets to the local
   * partner row id, not the server partner id that the String overloads of getConversation take.
   */
  abstract fun markConversationAsSelectedToBulkDeletion(itemId: String, itemType: String, partnerId: Long)

  abstract fun markConversationAsNotSelectedToBulkDeletion(conversationId: String?)

  abstract fun markConversationAsNotSelectedToBulkDeletion(itemId: String, itemType: String, partnerId: Long)

  abstract fun markConversationListAsNotSelectedToBulkDeletion()

  abstract fun markItemAsNotAvailable(itemType: String, itemId: String)

  abstract fun markItemAsNotAvailable(itemId: String)

  abstract fun bulkSelectionConversationList(): List<ConversationModel>

  internal abstract fun getMessageFromServerId(serverId: String?): MessageModel?

  internal abstract fun getConversationFromServerId(serverId: String): ConversationModel?

  fun updateItemData(
    id: String,
    type: String,
    price: String?,
    image: String?,
    name: String?,
    itemIntegrations: List<String>?
  ) {
    // A non-empty list is JSON-encoded with GSON and written through
    // updateItemDataWithIntegrations; otherwise the overload without integrations is used.
    if (isNotEmpty(itemIntegrations)) {
      val integrations = GSON.toJson(itemIntegrations)
      updateItemDataWithIntegrations(id, type, price, image, name, integrations)
    } else {
      updateItemData(id, type, price, image, name)
    }
  }

  internal abstract fun getPartner(partnerId: String): PartnerModel?

  internal abstract fun getPartnerFromConversationId(serverConversationId: String): PartnerModel?

  @Update(onConflict = OnConflictStrategy.REPLACE)
  internal abstract fun updatePartner(partnerModel: PartnerModel)

  internal abstract fun insertPartner(partnerModel: PartnerModel): Long

  /**
   * Entry point for merging one server conversation: both merges are computed first, and the seeds
   * they carry let the internal populate detect whether the stored rows changed in between.
   * oldestConversation becomes previousResult for the pagination step.
   */
  fun populate(
    conversationApi: ConversationResult,
    integrationContextApiMapper: IntegrationContextApiMapper,
    shouldUpdateOldestMessageId: Boolean,
    oldestMessageId: String?,
    oldestConversation: ConversationResult?
  ) = let {
    // Runs first because the user step needs the merged conversation entity, whose
    // shouldLoadMoreConversations flag it may set.
    val dataCurrentConversation = updateConversationWithDatabase(conversationApi, integrationContextApiMapper)
    populate(
      conversationApi,
      integrationContextApiMapper,
      shouldUpdateOldestMessageId,
      oldestMessageId,
      oldestConversation,
      dataCurrentConversation,
      updateUserWithDatabase(
        conversationApi,
        oldestConversation,
        dataCurrentConversation.updated
      )
    )
  }

  private fun mapToConversationModelFromDatabase(
    result: ConversationResult
  ): ConversationModel {
    // Lookup order is server conversation id first, then the partner, item type and item id
    // triple, so a row stored without that server id can still be matched; with neither, a new
    // unsaved model is built from item id and type.
    var model = getConversation(result.conversationId)
    if (model == null) {
      model = getConversation(result.partnerId, result.itemType, result.itemId)
    }
    return model ?: ConversationModel(result.itemId, result.itemType)
  }

  private fun getOrCreateUser(): UserModel {
    return getUser() ?: UserModel()
  }

  private fun updateUserWithDatabase(
    conversationApi: ConversationResult,
    previousResult: ConversationResult?,
    conversationEntity: ConversationModel

  ): UserData {
    val user = getOrCreateUser()
    // Snapshot taken before any change; populate compares the stored user with it to spot a write
    // made in between.
    val userSeed = user.copy()
    if (previousResult.isNotNull()) {
      // The pagination hash is touched only when this result equals the previous one by equals;
      // with a null or different previous result, only the profile picture can change.
      if (conversationApi == previousResult) {
        val conversationPageHash: String? =
          extractPageHashIfConversationChanged(previousResult)

        // When the previous conversation's stored row changed, its page hash becomes the user's
        // oldest hash and the entity being merged is flagged to load more.
        if (conversationPageHash.isNotNull()) {
          user.oldestPageHash = conversationPageHash
          conversationEntity.shouldLoadMoreConversations = true
        } else {
          // Otherwise the oldest stored conversation anchors pagination: with user hash "a" and
          // oldest row hash "b", the user takes "b" and that row is flagged; equal hashes change
          // nothing.
          lastConversationPageHashInDatabase()?.let { last ->
            if (user.oldestPageHash != last.pageHash) {
              user.oldestPageHash = last.pageHash
              last.shouldLoadMoreConversations = true
              if (conversationEntity.id == last.id) {
                // the oldest conversation is the one being populated, so it takes the flag directly
                conversationEntity.shouldLoadMoreConversations = last.shouldLoadMoreConversations
              } else {
                // A different row is saved at once, since populate saves only the entity being
                // merged.
                updateConversation(last)
              }
            }
          }
        }
      }
    }
    val userProfilePictureUrl = conversationApi.userProfilePictureUrl
    // An empty or missing picture URL keeps the stored one.
    if (isNotEmpty(userProfilePictureUrl)) {
      user.profilePictureUrl = userProfilePictureUrl
    }
    return UserData(userSeed, user)
  }

  open fun populateMessageTemplateList(
    messageTemplateList: List<MessageTemplate>,
    conversationId: String
  ) {
    // Does nothing when no conversation matches the id; otherwise writes the whole row, unlike
    // updateMessageTemplateList, which passes an encoded string to a dedicated write.
    getConversation(conversationId)?.let {
      it.messageTemplateList = messageTemplateList
      updateConversation(it)
    }
  }

  private fun updateConversationWithDatabase(
    conversationApi: ConversationResult,
    integrationContextListResultMapper: IntegrationContextApiMapper
  ): ConversationData {
    val model = mapToConversationModelFromDatabase(conversationApi)
    // Copy of the stored state before merging, kept as the seed in ConversationData.
    val originalConversationModel = model.copy()

    // populatePartner writes the partner row as a side effect, so the conversation points at the
    // local partner id; each repeat of this merge repeats that write.
    val partnerId: Long = populatePartner(
      conversationApi.partnerProfilePictureUrl,
      conversationApi.partnerId,
      conversationApi.partnerName,
      conversationApi.conversationId
    ).id

    model.itemName = conversationApi.itemName
    model.itemPrice = conversationApi.itemPrice
    model.itemImage = conversationApi.itemImage
    // A null integration list or null unread count keeps the stored value, while the other item
    // fields are overwritten even with null.
    conversationApi.itemIntegrationList?.let { model.itemIntegrationList = it }
    model.conversationServerId = conversationApi.conversationId
    model.partnerId = partnerId
    model.itemId = conversationApi.itemId
    model.itemType = conversationApi.itemType
    conversationApi.unreadMessages?.let { model.unreadMessages = it }
    model.lastMessageDate = conversationApi.lastMessageDate.getDate()
    model.lastMessagePreview = conversationApi.lastMessagePreview
    model.pageHash = conversationApi.pageHash
    model.integrationContextList =
      integrationContextListResultMapper.apply(conversationApi.integrationContextApiResults)
    // A null isAvailable counts as unavailable.
    model.available = conversationApi.isAvailable == true

    // once the conversation has a server id, status 2 gives way to status 0
    if (model.conversationServerId.isNotNull() && model.initializedStatus == 2) {
      model.initializedStatus = 0
    }

    // Without a realtime context the stored real-time state is kept unchanged.
    conversationApi.realtimeContext?.let { realTimeContext ->
      val previousTypingStatus: Boolean = model.realTime?.isTyping == true
      // While the stored state shows typing, the stored presence wins: stored typing true with
      // incoming "online" keeps the stored status, and with no stored state the status falls back
      // to "unknown".
      val presenceValue =
        when {
          (isNotEmpty(realTimeContext.presenceStatus) && !previousTypingStatus) -> realTimeContext.presenceStatus
          else -> {
            model.realTime?.status ?: "unknown"
          }
        }
      val jidValue =
        when {
          // An empty incoming jid keeps the stored one.
          isNotEmpty(realTimeContext.jid) -> realTimeContext.jid
          else -> {
            model.realTime?.jid
          }
        }
      // Typing is not taken from the server result; only the stored flag is carried over.
      val typingValue = previousTypingStatus

      model.realTime =
        RealTimeEmbeddedModel(presenceValue, jidValue, typingValue)
    }
    return ConversationData(originalConversationModel, model)
  }

  internal open fun populate(
    conversationApi: ConversationResult,
    integrationContextApiMapper: IntegrationContextApiMapper,
    shouldUpdateOldestMessageId: Boolean,
    oldestMessageId: String?,
    previousResult: ConversationResult?,
    conversationEntityData: ConversationData,
    userEntityData: UserData
  ): ConversationModel {
    val currentConversationModel = mapToConversationModelFromDatabase(conversationApi)
    // Re-reads the row; if it no longer equals the seed, it was written after the first merge, so
    // the merge is redone on fresh data instead of overwriting that write.
    val conversationEntity = if (currentConversationModel != conversationEntityData.seed) {
      updateConversationWithDatabase(conversationApi, integrationContextApiMapper)
      .updated
    } else {
      conversationEntityData.updated
    }

    val currentUserModel = getOrCreateUser()
    // The user step is redone when the stored user changed or the conversation was re-merged,
    // because the earlier user pass set its flag on the old entity object.
    val userEntity = if (currentUserModel != userEntityData.seed ||
      conversationEntity !== conversationEntityData.updated) {
      updateUserWithDatabase(conversationApi, previousResult, conversationEntity).updated
    } else {
      userEntityData.updated
    }

    // The user row is written on every call, whether or not anything changed.
    updateUser(userEntity)

    Logger.d("MessagingConversationDAO update %s", conversationEntity)
    // hasId decides update versus insert; on insert the new row id is stored back so the returned
    // entity carries its local id.
    if (conversationEntity.hasId()) updateConversation(conversationEntity)
    else conversationEntity.id = insertConversation(conversationEntity)

    return conversationEntity
  }

  /**
   * Returns the previous result's pageHash when a stored conversation with its server id exists
   * and the condition holds, chiefly that the stored lastMessageDate differs from the previous
   * result's parsed date; otherwise null, including for a null previousResult.
   */
  private fun extractPageHashIfConversationChanged(previousResult: ConversationResult?): String? {
    previousResult?.let { localPreviousResult ->
      val preConversationModelFromDatabase = getConversationFromServerId(localPreviousResult.conversationId)

      return when {
        preConversationModelFromDatabase != null && (!preConversationModelFromDatabase.isNotNull() ||
          preConversationModelFromDatabase.lastMessageDate != localPreviousResult.lastMessageDate.getDate()) ->
        localPreviousResult.pageHash
        else -> null
      }
    }
    return null
  }

  private fun lastConversationPageHashInDatabase(): ConversationModel? {
    return oldestConversation
  }

  private fun populatePartner(
    partnerProfilePictureUrl: String?,
    partnerId: String,
    partnerName: String?,
    conversationId: String
  ): PartnerModel {
    // Looks up by server partner id first, then the conversation's partner copied with
    // userServerId set to the incoming id, so the existing row keeps its local id instead of a
    // second row being inserted.
    val localPartner = getPartner(partnerId) ?: getPartnerFromConversationId(conversationId)?.copy(userServerId = partnerId)
    val partner: PartnerModel
    if (localPartner == null) {
      val newPartner = PartnerModel(partnerId, partnerName, partnerProfilePictureUrl)
      val id = insertPartner(newPartner)
      // The inserted model carries no row id, so the copy with the returned id is what the
      // conversation links to.
      partner = newPartner.copy(id = id)
    } else {
      var updatedPartner = if (isNotEmpty(partnerProfilePictureUrl)) {
        localPartner.copy(profilePictureUrl = partnerProfilePictureUrl)
      } else {
        localPartner
      }
      // ensures that the partner's name is only updated if there IS an partner's name
      if (isNotEmpty(partnerName)) {
        updatedPartner = updatedPartner.copy(name = partnerName)
      }
      // Written even when neither field changed.
      updatePartner(updatedPartner)
      return updatedPartner
    }
    return partner
  }

  open fun updateRtmStatus(
    realTimeStatus: String,
    partnerJid: String?,
    partnerId: String,
    configureRealTime: ConfigureRealTime
  ): Int {
    // Applies the status to every conversation with this partner; the result is the count returned
    // by updateConversations.
    val conversationEntities = getConversationsByPartnerId(partnerId)
    return updateRtmStatus(conversationEntities, realTimeStatus, partnerJid, configureRealTime)
  }

  private fun updateRtmStatus(
    conversationEntities: List<ConversationModel>,
    realTimeStatus: String,
    partnerJid: String?,
    configureRealTime: ConfigureRealTime
  ): Int {
    // ConfigureRealTime computes each new embedded state from the stored entity; all rows are
    // written in one batch afterwards.
    conversationEntities.forEach { conversationEntity ->
      conversationEntity.realTime = configureRealTime.execute(conversationEntity, realTimeStatus, partnerJid)
    }

    return updateConversations(conversationEntities)
  }

  fun updateMessageTemplateList(conversationId: String, messageTemplateList: List<MessageTemplate>) {
    // The list is encoded to a JSON string with GSON and handed to the abstract string overload.
    val encodeMessageTemplateList = GSON.toJson(messageTemplateList)
    updateMessageTemplateList(conversationId, encodeMessageTemplateList)
  }

  abstract fun updateMessageTemplateList(conversationId: String, messageTemplateList: String)

  fun updateMessageTemplateList(
    partnerId: String,
    itemId: String,
    itemType: String,
    messageTemplateList: List<MessageTemplate>
  ) {
    // Same encoding, addressing the conversation by partner, item id and item type instead of
    // conversation id.
    val encodeMessageTemplateList = GSON.toJson(messageTemplateList)
    updateMessageTemplateList(partnerId, itemId, itemType, encodeMessageTemplateList)
  }

  abstract fun updateMessageTemplateList(
    partnerId: String,
    itemId: String,
    itemType: String,
    messageTemplateList: String
  )

  abstract fun invalidateStaleTyping(conversationId: String)
}
