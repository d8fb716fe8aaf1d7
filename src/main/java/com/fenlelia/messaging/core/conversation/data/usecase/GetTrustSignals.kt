/*
 * Wraps the repository lookup in a Result. Thrown errors become failures, except cancellation,
 * which is rethrown so the calling coroutine still stops.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.repository.TrustSignalsRepository
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import java.util.concurrent.CancellationException

class GetTrustSignals(
    private val trustSignalsRepository: TrustSignalsRepository,
) {
    suspend operator fun invoke(deviceUuid: String, templateId: String, partnerUserId: String) : Result<TrustSignals?>{
        return try {
            // A null from the repository comes back as a successful null.
            Result.success(trustSignalsRepository.getTrustSignals(deviceUuid, templateId, partnerUserId))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
