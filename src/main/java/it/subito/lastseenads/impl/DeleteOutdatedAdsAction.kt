package it.subito.lastseenads.impl

import app.logging.Logs

internal class DeleteOutdatedAdsAction(
    private val repository: SeenAdRepositoryImpl,
    private val outdatedAdsUrns: List<String>,
) {
    suspend operator fun invoke() {
        // Any failure, cancellation included, is only logged, so callers never see an exception.
        try {
            repository.dao.deleteAdsByUrns(outdatedAdsUrns)
        } catch (t: Throwable) {
            Logs.error(t)
        }
    }
}
