/*
 * Reports a number as already invalid only when the repository returns a list containing that
 * exact string; a Left result counts as not invalid.
 */
package it.subito.phoneverificationutilities.impl

import app.core.Either
import app.lookup.OtpRepository
import app.lookup.StringPredicate

class IsNumberAlreadyInvalidUseCaseImpl(
    private val invalidNumbersProvider: OtpRepository,
) : StringPredicate {

    override suspend fun process(phoneNumber: String) = when (val invalidNumbers = invalidNumbersProvider.getInvalidNumbers()) {
        is Either.Right -> invalidNumbers.value.contains(phoneNumber)
        is Either.Left -> false
    }
}
