package app.consent3

import app.event.SuspendTransformer
import app.outcome.TermsOfService
import it.subito.tos.impl.TermsOfServiceRepositoryImpl

class TosStatusLoader(private val repository: TermsOfServiceRepositoryImpl) : SuspendTransformer<Unit, TermsOfService> {
    /**
     * The Unit input is ignored; each call reads from the repository.
     */
    override suspend fun process(input: Unit): TermsOfService = repository.get()
}
