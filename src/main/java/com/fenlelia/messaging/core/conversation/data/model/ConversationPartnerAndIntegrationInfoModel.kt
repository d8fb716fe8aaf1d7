/*
 * Pairs a conversation with its partner and optional integration info as one list item for
 * diffing. Both the identity check and the content check look only at the conversation, so a
 * change to just the partner or the integration counts as the same item with the same content.
 */
package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.common.ui.utils.Diff
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.integration.data.model.IntegrationInfo

data class ConversationPartnerAndIntegrationInfoModel(
    val conversationModel: ConversationModel,
    val partnerModel: PartnerModel,
    val integrationInfo: IntegrationInfo? = null,
) : Diff<ConversationPartnerAndIntegrationInfoModel> {
    override fun areItemsTheSame(newItem: ConversationPartnerAndIntegrationInfoModel): Boolean =
        conversationModel.areItemsTheSame(newItem.conversationModel)
    /**
     * Content equality also ignores partnerModel and integrationInfo, so only a conversation
     * change makes a list refresh this item.
     */
    override fun areContentsTheSame(newItem: ConversationPartnerAndIntegrationInfoModel): Boolean =
        conversationModel.areContentsTheSame(newItem.conversationModel)
}
