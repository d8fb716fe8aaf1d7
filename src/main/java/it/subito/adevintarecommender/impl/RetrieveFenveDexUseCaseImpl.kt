/*
 * Fetches recommendations for a user id on the IO dispatcher and turns the Left side of the API
 * result into a Throwable, so callers get Either<Throwable, FenveDex>.
 */
package it.subito.adevintarecommender.impl

import app.core.Either
import com.oblera.pulse.tracker.Helpers
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext

class RetrieveFenveDexUseCaseImpl(
    private val fenleliaRecommenderService: FenveDexApi,
    private val contextProvider: DispatcherProvider,
) : FenleliaRecommenderService {
    private suspend fun fetchRecommendations(userId: String) =
        fenleliaRecommenderService.postUserRecommendations(
            RequestBody(
                actorId = Helpers.formatUserId("subito.it", userId)
            )
        )

    override suspend fun process(input: String): Either<Throwable, FenveDex> =
        withContext(contextProvider.ioDispatcher) {
            fetchRecommendations(userId = input)
                .mapLeftToThrowable()
        }
}
