/*
 * Handles a block action for one inbox conversation. A conversation with integration context gets
 * an IntegrationBlockError event. Otherwise blocking runs only when connected, and without
 * connectivity an ActionRequiresConnectivity event is sent.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel

suspend fun InboxViewModel.onBlockClicked(
    conversation: ConversationModel,
    partner: PartnerModel
) {
    if (conversation.integrationContextList.isNotEmpty()) {
        _events.send(InboxEvent.IntegrationBlockError)
    } else {
        if (connectivityTracker.hasConnectivity()) {
            blockUser(partner.userServerId)
            return
        }

        _events.send(
            InboxEvent.ActionRequiresConnectivity
        )
    }
}
