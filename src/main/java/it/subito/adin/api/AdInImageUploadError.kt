/*
 * Represents image upload failures as a sealed set of exceptions, so callers can throw them and
 * match them exhaustively with when. Most cases are data-free singleton objects; only UnknownError
 * carries a message.
 */
package it.subito.adin.api

sealed class AdInImageUploadError : Exception() {

    object TooSmallImageError : AdInImageUploadError()
    object TooBigImageError : AdInImageUploadError()
    object UnsupportedFormatImageError : AdInImageUploadError()
    object UserUnauthorizedError : AdInImageUploadError()
    object NotLoggedInError : AdInImageUploadError()
    object BadRequestError : AdInImageUploadError()
    object TimeoutError : AdInImageUploadError()
    object ServerError : AdInImageUploadError()
    object NetworkError : AdInImageUploadError()
    data class UnknownError(val errorMessage: String) : AdInImageUploadError()

    companion object {
        /**
         * Maps server error code strings to the matching case. Four different codes all become
         * BadRequestError, so the map cannot be inverted, and looking up a code not listed here
         * returns null.
         */
        val errorsByCode: Map<String, AdInImageUploadError> = mapOf(
            "AUTH:unknown-user" to NotLoggedInError,
            "AUTH:user-unauthorized" to UserUnauthorizedError,
            "IMAGE:not-acceptable-too-small" to TooSmallImageError,
            "IMAGE:not-acceptable-too-big" to TooBigImageError,
            "IMAGE:not-acceptable-request" to UnsupportedFormatImageError,
            "IMAGE:bad-request-error" to BadRequestError,
            "IMAGE:unsupported-file" to BadRequestError,
            "IMAGE:missing-files-part" to BadRequestError,
            "IMAGE:cannot-decode-message" to BadRequestError,
            "IMAGE:request-timeout" to TimeoutError,
            "IMAGE:internal-server-error" to ServerError,
        )
    }
}
