package app.consent3

import app.core.Either
import app.event.SuspendTransformer
import app.outcome.TermsOfService
import it.subito.tos.impl.TermsOfServiceRepositoryImpl

class TosStatusLoader(private val repository: TermsOfServiceRepositoryImpl) : SuspendTransformer<Unit, TermsOfService> {
    /**
     * The Unit input is ignored; each call reads from the repository.
     */
    override suspend fun process(input: Unit): TermsOfService = when (val result = repository.get()) {
        is Either.Right -> result.value
        // The screen's Rx wrapper turns the thrown failure into its failed state.
        is Either.Left -> throw IllegalStateException("Terms of service not read: ${result.value}")
    }
}
