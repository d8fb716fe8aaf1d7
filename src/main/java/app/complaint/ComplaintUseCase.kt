/*
 * Declares complaint sending as a suspend transformer from Input to either a creation error or
 * Unit; email and accessToken may be null.
 */
package app.complaint

import app.core.Either
import app.event.SuspendTransformer
import it.subito.complaint.impl.data.exception.ComplaintCreationException

interface ComplaintUseCase :
    SuspendTransformer<ComplaintUseCase.Input, Either<ComplaintCreationException, Unit>> {

    data class Input(
        val adUrn: String,
        val reasonKey: String,
        val description: String,
        val email: String?,
        val accessToken: String?,
    )
}
