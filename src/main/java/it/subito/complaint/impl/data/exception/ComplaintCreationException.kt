/*
 * Lists the failures a complaint submission can end in as a sealed hierarchy, so callers can match
 * every case exhaustively.
 */
package it.subito.complaint.impl.data.exception

sealed class ComplaintCreationException : Exception() {

    data object MissingOrInvalidAdUrn : ComplaintCreationException()
    data object MissingOrInvalidReason : ComplaintCreationException()
    data object DescriptionTooLong : ComplaintCreationException()
    data object AdNotFound : ComplaintCreationException()
    data object InvalidComplaint : ComplaintCreationException()
    data object UserUnauthenticated : ComplaintCreationException()

    data class TFARequired(val sessionToken: String) : ComplaintCreationException()

    data class Unknown(
        private val code: String? = "unknown",
    ) : ComplaintCreationException()
}
