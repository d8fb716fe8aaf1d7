/*
 * Decides whether the share confirmation is enabled for a conversation. A constructor flag gates
 * everything; after that the user id is fetched and the experiment repository is asked about the
 * confirm-share feature. Without a user id the answer is false.
 */
package com.fenlelia.messaging.core.confirmshare.data

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.confirmshare.data.ConfirmShareMessageExperimentKeys.FEATURE
import com.fenlelia.messaging.core.confirmshare.data.ConfirmShareMessageExperimentKeys.buildEntityId
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ExperimentsRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

import java.util.concurrent.CancellationException

class IsConfirmShareMessageEnabledUseCase(
    private val getUserIdUseCase: GetUserIdUseCase,
    private val experimentsRepository: ExperimentsRepository,
    private val activeConfirmShareMessage: Boolean
) {

    suspend fun execute(request: ConversationRequest): Boolean {
        // When the flag is off, neither the user id nor the experiment is queried.
        if (!activeConfirmShareMessage) return false
        val platformUniqueUserId = runCatching {
            getUserIdUseCase()
        }.onFailure {
            // Cancellation must propagate; other failures mean no user id
            if (it is CancellationException) throw it
        }.getOrNull() ?: return false
        // Uses the shared format, so user u1 with item type A, item 42 and partner 7 gives
        // u1/A42/7.
        val entityId = buildEntityId(
            userId = platformUniqueUserId,
            request = request
        )
        return experimentsRepository.isFeatureEnabled(
            feature = FEATURE,
            userId = platformUniqueUserId,
            entityId = entityId,
            defaultValue = true
        )
    }

}
