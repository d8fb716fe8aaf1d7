/*
 * Turns failures from sending a reply into TypedError values that carry a string resource, on top
 * of the generic handling in ErrorMapper. fromThrowable separates I/O failures: an unknown host
 * goes to the parent mapping, any other IOException becomes a file error, and everything else also
 * falls through to the parent. fromHttpException switches on the HTTP status. For a 400 it also
 * switches on the errorCode read from the response body, and for the generic reply code it matches
 * regexes against the description. Codes and statuses that are not recognised all end in the
 * generic error string.
 */
package it.subito.zalroren.impl.messaging

import androidx.annotation.StringRes
import app.network.errorDetail
import errors2.ErrorMapper
import it.subito.zalroren.impl.R
import java.io.IOException
import java.net.UnknownHostException
import retrofit2.HttpException

internal class ReplyErrorMapper : ErrorMapper() {

    /**
     * Fallback string this mapper hands to ErrorMapper; it is the same text the else branches
     * below return.
     */
    @StringRes
    override fun defaultStringRes(): Int = R.string.error_generic

    /**
     * UnknownHostException is itself an IOException, so it has to be tested inside the IOException
     * branch; otherwise a missing connection would be shown as an attachment error. A null
     * throwable matches no type check and goes to the parent mapping.
     */
    override fun fromThrowable(throwable: Throwable?): TypedError {
        return when (throwable) {
            is IOException ->
                if (throwable is UnknownHostException) {
                    super.fromThrowable(throwable)
                } else {
                    TypedError(R.string.ad_reply_file_error)
                }

            else -> super.fromThrowable(throwable)
        }
    }

    override fun fromHttpException(httpException: HttpException): TypedError {
        return when (httpException.code()) {
            // Status 413 (request entity too large) is always read as the attachment being over
            // the size limit.
            HTTP_TOO_LARGE -> {
                TypedError(R.string.ad_reply_file_too_large)
            }

            HTTP_BAD_REQUEST -> {
                // When no error detail can be read from the body, the 400 is still reported as a
                // too-large file rather than as a generic error.
                val errorDetail = httpException.errorDetail()
                    ?: return TypedError(R.string.ad_reply_file_too_large)

                // Codes are compared exactly and are case-sensitive. Several codes listed before
                // one arrow share that result.
                when (errorDetail.errorCode) {
                    "REPLY:missing-request-part",
                    "REPLY:no-request-found",
                    "REPLY:invalid-json",
                    "REPLY:attachment-not-allowed",
                    -> TypedError(R.string.error_generic)

                    "REPLY:generic_error" -> {
                        // A null description becomes an empty string, which matches no pattern
                        // below and so gives error_generic.
                        val description = errorDetail.description.orEmpty()
                        // Each regex must match the whole description. "Body length is too short
                        // size: 12" gives the short-body error. "Attachment is too big: max
                        // allowed size 5 MB" matches nothing because a decimal part is required,
                        // while "5.0 MB" matches.
                        when {
                            description.matches("^Body length is too short size: [\\d]+\$".toRegex()) ->
                                TypedError(R.string.ad_reply_error_body_short, 1)

                            description.matches("^Name length must be between [\\d]+ and [\\d]+ chars\$".toRegex()) ->
                                TypedError(R.string.ad_error_name_length_range, 0)

                            description.matches("^Attachment is too big: max allowed size [\\d]+\\.[\\d]+ MB\$".toRegex()) ->
                                TypedError(R.string.ad_reply_file_too_large)

                            description.matches("^Attachment filename is too short: min minimum length: [\\d]+\$".toRegex()) ->
                                TypedError(R.string.ad_reply_file_name_too_short)

                            description.matches("^Attachment filename is too long, maximum length: [\\d]+\$".toRegex()) ->
                                TypedError(R.string.ad_reply_file_name_too_long)

                            else -> TypedError(R.string.error_generic)
                        }
                    }

                    "REPLY:non-existent-ad" -> TypedError(R.string.error_message_plugin)
                    "REPLY:unsupported-attachment" -> TypedError(R.string.ad_reply_file_error)
                    "REPLY:attachment-size-invalid" -> TypedError(R.string.ad_reply_file_too_large)
                    "REPLY:attachment-name-short" -> TypedError(R.string.ad_reply_file_name_too_short)
                    "REPLY:attachment-name-long" -> TypedError(R.string.ad_reply_file_name_too_long)
                    "REPLY:invalid-name" -> TypedError(
                        R.string.ad_error_name,
                        0
                    )

                    "REPLY:invalid-name-not-az-start" -> TypedError(
                        R.string.ad_error_name_az,
                        0
                    )

                    "REPLY:invalid-name-length" -> TypedError(
                        R.string.ad_error_name_length,
                        0
                    )

                    "REPLY:request-body-short" ->
                        TypedError(R.string.ad_reply_error_body_short, 1)

                    "REPLY:request-body-long" ->
                        TypedError(R.string.ad_reply_error_body_too_long, 1)

                    "REPLY:invalid-email",
                    "REPLY:invalid-mx",
                    "REPLY:invalid-email-domain",
                    "email-email-invalid",
                    "REPLY:invalid-email-length",
                    -> TypedError(
                        R.string.error_invalid_email,
                        3
                    )

                    else -> TypedError(R.string.error_generic)
                }
            }

            // Only 500 and 503 get the retry message; any other status, such as 404, falls through
            // to the generic error.
            HTTP_INTERNAL_ERROR, HTTP_UNAVAILABLE_ERROR -> {
                TypedError(R.string.error_generic_retry)
            }

            else ->
                TypedError(R.string.error_generic)
        }
    }

    companion object {
        private const val HTTP_TOO_LARGE = 413
        private const val HTTP_BAD_REQUEST = 400
        private const val HTTP_INTERNAL_ERROR = 500
        private const val HTTP_UNAVAILABLE_ERROR = 503
    }
}
