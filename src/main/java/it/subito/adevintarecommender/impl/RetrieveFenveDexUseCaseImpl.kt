package it.subito.adevintarecommender.impl

import com.oblera.pulse.tracker.Helpers
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext

class RetrieveFenveDexUseCaseImpl(
    private val fenleliaRecommenderService: FenveDexApi,
    private val contextProvider: DispatcherProvider,
) : RetrieveFenveDexUseCase {
    /**
     * The actor id is built by Helpers.formatUserId from the fixed "subito.it" value and the user
     * id.
     */
    private suspend fun fetchRecommendations(userId: String) =
        fenleliaRecommenderService.postUserRecommendations(
            RequestBody(
                actorId = Helpers.formatUserId("subito.it", userId)
            )
        )

    override suspend fun execute(userId: String) =
        withContext(contextProvider.ioDispatcher) {
            fetchRecommendations(userId = userId)
                .mapLeftToThrowable()
        }
}
