/*
 * Sends a complaint about an ad. It finds the reason whose key equals reasonKey, builds a
 * Complaint from it with the description and email, and returns the repository's send result
 * unchanged.
 */
package app.complaint

import app.core.Either
import complaint2.Complaint
import it.subito.complaint.impl.data.exception.ComplaintCreationException
import it.subito.complaint.impl.data.repository.ComplaintRepository

class ComplaintUseCaseImpl(
    private val repository: ComplaintRepository,
) : ComplaintUseCase {

    override suspend fun process(
        input: ComplaintUseCase.Input,
    ): Either<ComplaintCreationException, Unit> {
        // first throws NoSuchElementException when no reason has that key, so an unknown key
        // escapes as an exception, not as an Either value.
        val reason = repository.getReasons().first { it.key == input.reasonKey }
        val complaint = Complaint(reason, input.description, input.email)
        return repository.sendComplaint(input.adUrn, complaint, input.accessToken)
    }
}
