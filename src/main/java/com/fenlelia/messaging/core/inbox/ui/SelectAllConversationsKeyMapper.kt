/*
 * Builds an InboxItemKey from the destructured pair, passing the partner's userServerId first,
 * then the conversation's itemId and itemType, in that constructor order.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel

internal object SelectAllConversationsKeyMapper :
    (ConversationAndPartnerModel) -> InboxItemKey {
    override fun invoke(model: ConversationAndPartnerModel): InboxItemKey {
        val (conversation, partner) = model
        return InboxItemKey(
            partner.userServerId,
            conversation.itemId,
            conversation.itemType
        )
    }
}
