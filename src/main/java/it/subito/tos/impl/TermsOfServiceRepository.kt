/*
 * Declares suspend operations to read one consent term by its type and to store one term.
 */
package it.subito.tos.impl

import app.core.Either
import app.outcome.Outcome
import app.outcome.TermOfService
import app.outcome.TosType

interface TermsOfServiceRepository {
    suspend fun getSingle(type: TosType): Either<Outcome, TermOfService>
    suspend fun saveSingle(termOfService: TermOfService): Either<Outcome, Unit>
}
