/*
 * Handles the share confirmation being displayed. It marks the conversation as shown in the
 * datasource, so later isShown checks find it. It then sends a ViewPresentedEvent with the
 * request's item, partner and conversation ids.
 */
package com.fenlelia.messaging.core.confirmshare.data

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ViewPresentedEvent
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

class OnConfirmShareMessageShownUseCase(
    private val confirmShareMessageDatasource: ConfirmShareMessageDatasource,
    private val trackerManager: TrackerManager
) {

    fun execute(request: ConversationRequest) {
        // Requests flagged hasNoItemTypeItemIdAndPartnerId are not stored here, but the event
        // below is still tracked.
        confirmShareMessageDatasource.setShown(request)
        trackerManager.trackEvent(
            ViewPresentedEvent(
                itemType = request.itemType,
                itemId = request.itemId,
                partnerId = request.partnerId,
                conversationId = request.conversationId,
                from = 5
            )
        )
    }

}
