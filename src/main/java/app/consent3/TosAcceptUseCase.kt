package app.consent3

import app.outcome.TermOfService
import app.usecase.ActionUseCase
import it.subito.tos.impl.TermsOfServiceRepository

class TosAcceptUseCase(private val repository: TermsOfServiceRepository) : ActionUseCase<TermOfService, Unit> {
    /**
     * Stores only the single given term, through saveSingle.
     */
    override suspend fun acceptTos(tos: TermOfService) = repository.saveSingle(tos)
}
