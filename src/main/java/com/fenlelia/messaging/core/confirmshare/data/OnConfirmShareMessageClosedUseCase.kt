/*
 * Reports that the share confirmation was closed. First a ConfirmShareMessageClosedEvent goes to
 * the tracker. Then, if a user id can be obtained, an experiment event is sent under the same
 * entity id used to check the feature. Accepted maps to the share event and any other action to
 * the not-share event.
 */
package com.fenlelia.messaging.core.confirmshare.data

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ConfirmShareMessageClosedEvent
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.confirmshare.data.ConfirmShareMessageExperimentKeys.EVENT_MODAL_DO_NOT_SHARE
import com.fenlelia.messaging.core.confirmshare.data.ConfirmShareMessageExperimentKeys.EVENT_MODAL_SHARE
import com.fenlelia.messaging.core.confirmshare.data.ConfirmShareMessageExperimentKeys.buildEntityId
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ExperimentsRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

import java.util.concurrent.CancellationException

class OnConfirmShareMessageClosedUseCase(
    private val trackerManager: TrackerManager,
    private val experimentsRepository: ExperimentsRepository,
    private val getUserIdUseCase: GetUserIdUseCase
) {

    suspend fun execute(request: ConversationRequest, action: ConfirmShareMessageClosedEvent.Action) {
        // The tracker event is sent before the user id lookup, so it goes out even when the lookup
        // fails and the experiment event is skipped.
        trackerManager.trackEvent(
            ConfirmShareMessageClosedEvent(
                itemType = request.itemType,
                itemId = request.itemId,
                partnerId = request.partnerId,
                conversationId = request.conversationId,
                action = action
            )
        )
        val platformUniqueUserId = runCatching {
            getUserIdUseCase()
        }.onFailure {
            // Cancellation must propagate; other failures mean no user id
            if (it is CancellationException) throw it
        }.getOrNull() ?: return
        // EntityId must match what we use to fetch the AB.
        val entityId = buildEntityId(
            userId = platformUniqueUserId,
            request = request
        )
        // Only Accepted counts as share; every other Action value is reported as not share through
        // the else branch.
        val event = when (action) {
            ConfirmShareMessageClosedEvent.Action.Accepted -> EVENT_MODAL_SHARE
            else -> EVENT_MODAL_DO_NOT_SHARE
        }
        experimentsRepository.track(
            event = event,
            entityId = entityId,
            userId = platformUniqueUserId
        )
    }

}
