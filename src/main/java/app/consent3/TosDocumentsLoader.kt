package app.consent3

import app.event.SuspendTransformer
import app.outcome.TermsOfService
import it.subito.tos.impl.TermsOfServiceRepositoryImpl

class TosDocumentsLoader(private val repository: TermsOfServiceRepositoryImpl) : SuspendTransformer<TermsOfService, Unit> {
    /**
     * Stores the whole TermsOfService passed in and returns nothing.
     */
    override suspend fun process(event: TermsOfService) = repository.save(event)
}
