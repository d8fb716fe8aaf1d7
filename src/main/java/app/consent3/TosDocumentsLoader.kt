package app.consent3

import app.core.Either
import app.event.SuspendTransformer
import app.outcome.TermsOfService
import it.subito.tos.impl.TermsOfServiceRepositoryImpl

class TosDocumentsLoader(private val repository: TermsOfServiceRepositoryImpl) : SuspendTransformer<TermsOfService, Unit> {
    /**
     * Stores the whole TermsOfService passed in and returns nothing.
     */
    override suspend fun process(event: TermsOfService) = when (val result = repository.save(event)) {
        is Either.Right -> Unit
        // The screen's Rx wrapper turns the thrown failure into its save-failed event.
        is Either.Left -> throw IllegalStateException("Terms of service not saved: ${result.value}")
    }
}
