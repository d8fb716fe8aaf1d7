/*
 * Finds the stored conversation for a request or, failing that, creates one with the user and
 * partner rows it depends on. On a miss, execute runs updateUserInfo, generatePartner and
 * generateConversation in that order, because the new conversation takes its partnerId from the
 * partner row the partner DAOs return.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.database.dao.user.GetUserDAO
import com.fenlelia.messaging.core.common.data.database.dao.user.UpdateUserDAO
import com.fenlelia.messaging.core.common.data.database.model.UserModel
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.InsertConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.GetPartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.InsertPartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.UpdatePartnerDAO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import kotlinx.coroutines.flow.first

@Mockable
class ConversationExtractor(
    private val conversationDAO: GetConversationDAO,
    private val insertPartnerDAO: InsertPartnerDAO,
    private val insertConversationDAO: InsertConversationDAO,
    private val partnerDAO: GetPartnerDAO,
    private val updatePartnerDAO: UpdatePartnerDAO,
    private val updateUserDAO: UpdateUserDAO,
    private val userDAO: GetUserDAO
) {
    suspend fun execute(request: ConversationRequest, data: CreateConversationData?): ConversationModel? {
        val conversation = conversationDAO.execute(request).first()
        // A found conversation is returned as is; when hasNoItemTypeItemIdAndPartnerId is true the
        // null lookup result is returned and nothing is written.
        if (conversation != null || request.hasNoItemTypeItemIdAndPartnerId) return conversation

        // User and partner are saved before itemType and itemId are checked, so a request missing
        // either still writes them before generateConversation throws.
        updateUserInfo(data)
        val partner = generatePartner(request, data)
        return generateConversation(partner, request)
    }

    internal suspend fun generateConversation(
        partner: PartnerModel,
        request: ConversationRequest
    ): ConversationModel {
        if (request.itemType == null) throw IllegalArgumentException("Attempt to create a new conversation with null itemType")
        if (request.itemId == null) throw IllegalArgumentException("Attempt to create a new conversation with null itemId")
        return ConversationModel(request.itemId, request.itemType).apply {
            partnerId = partner.id
            conversationServerId = request.conversationId
            // A request carrying a server id moves initializedStatus from 2 to 0; any other status
            // is kept.
            if (conversationServerId.isNotNull() && initializedStatus == 2) {
                initializedStatus = 0
            }
        }.let { insertConversationDAO.execute(it) }
    }

    internal suspend fun generatePartner(
        request: ConversationRequest,
        data: CreateConversationData?
    ): PartnerModel {
        // Incoming name and picture replace the stored values only when non-null.
        val partner = partnerDAO.execute(request).first()?.apply {
            name = data?.partner?.name ?: name
            profilePictureUrl = data?.partner?.profileUrl ?: profilePictureUrl
        }

        // A stored partner without an id counts as absent, so a new row is inserted.
        return if (partner != null && partner.hasId()) {
            updatePartnerDAO.execute(partner)
        } else {
            // This path needs request.partnerId; the !! throws NullPointerException when it is
            // null.
            insertPartnerDAO.execute(
                data?.partner.let { PartnerModel(it, request.partnerId!!) }
            )
        }
    }

    /**
     * Loads the user row, or builds one from data.user when none exists, copies each non-null
     * incoming field and always saves through the update DAO; receiveEmail false is non-null, so
     * it is copied.
     */
    internal suspend fun updateUserInfo(data: CreateConversationData?): UserModel {
        val conversationUser = data?.user
        val userInfo = userDAO.execute()
            ?: UserModel(conversationUser)

        conversationUser?.name?.let { userInfo.name = it }
        conversationUser?.receiveEmail?.let { userInfo.receiveEmail = it }
        conversationUser?.profileUrl?.let { userInfo.profilePictureUrl = it }

        return updateUserDAO.execute(userInfo)
    }
}
