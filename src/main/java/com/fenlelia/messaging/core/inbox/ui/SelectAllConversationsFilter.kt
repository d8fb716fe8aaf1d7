/*
 * A predicate for select-all: a conversation-and-partner pair qualifies only when the conversation
 * has an empty integrationContextList.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel

internal object SelectAllConversationsFilter :
    (ConversationAndPartnerModel) -> Boolean {
    override fun invoke(model: ConversationAndPartnerModel): Boolean {
        val (conversation, _) = model
        return conversation.integrationContextList.isEmpty()
    }
}
