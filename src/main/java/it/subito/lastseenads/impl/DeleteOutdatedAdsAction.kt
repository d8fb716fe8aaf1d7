package it.subito.lastseenads.impl

import app.logging.Logs
import kotlin.coroutines.cancellation.CancellationException

internal class DeleteOutdatedAdsAction(
    private val repository: SeenAdRepositoryImpl,
    private val outdatedAdsUrns: List<String>,
) {
    suspend operator fun invoke() {
        // Any failure other than cancellation is only logged, so callers never see it as an exception.
        try {
            repository.dao.deleteAdsByUrns(outdatedAdsUrns)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Logs.error(t)
        }
    }
}
