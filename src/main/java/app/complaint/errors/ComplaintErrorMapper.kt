/*
 * Maps a failed complaint-creation network call to a typed ComplaintCreationException by matching
 * the HTTP status code together with the server's error message.
 */
package app.complaint.errors

import network.HttpError
import network.NetworkError as NetworkError2
import app.network.errorMessage
import app.network.parseError
import it.subito.complaint.impl.data.exception.ComplaintCreationException

class ComplaintErrorMapper() : ComplaintCreationErrorMapper {

    override fun toComplaintCreationException(error: NetworkError2): ComplaintCreationException {
        // Non-HTTP failures have no code or message to match, so they become a plain Unknown.
        if (error !is HttpError) return ComplaintCreationException.Unknown()

        val errorMessage = error.errorMessage()
        val matcher = ErrorMatcher(error = error, errorMessage)

        // Branches are tried in order, and each needs both code and message to match exactly.
        return when {
            matcher(401, "AUTH:user-unauthenticated") -> ComplaintCreationException.UserUnauthenticated
            matcher(403, "AUTH:2fa-required") -> {
                val data = error.parseError()
                val tfaSessionToken = data?.firstError?.details?.sessionToken
                // A 2FA response without a session token cannot start verification, so it is
                // treated as unauthenticated.
                tfaSessionToken?.let { ComplaintCreationException.TFARequired(it) }
                    ?: ComplaintCreationException.UserUnauthenticated
            }

            matcher(400, "REVIEW:invalid-complaint") -> ComplaintCreationException.InvalidComplaint
            matcher(400, "REVIEW:invalid-adurn") -> ComplaintCreationException.MissingOrInvalidAdUrn
            matcher(400, "REVIEW:invalid-reason") -> ComplaintCreationException.MissingOrInvalidReason
            matcher(400, "REVIEW:invalid-description-too-long") -> ComplaintCreationException.DescriptionTooLong
            matcher(404, "REVIEW:invalid-complaint-adnotfound") -> ComplaintCreationException.AdNotFound

            else -> ComplaintCreationException.Unknown(errorMessage)
        }
    }
}
