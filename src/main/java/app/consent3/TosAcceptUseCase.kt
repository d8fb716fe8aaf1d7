/*
 * Saves one terms-of-service entry through the repository's single-entry save and returns that
 * save's result.
 */
package app.consent3

import app.outcome.TermOfService
import app.usecase.ActionUseCase
import it.subito.tos.impl.TermsOfServiceRepository

class TosAcceptUseCase(private val repository: TermsOfServiceRepository) : ActionUseCase {
    override suspend fun process(input: TermOfService) = repository.saveSingle(input)
}
