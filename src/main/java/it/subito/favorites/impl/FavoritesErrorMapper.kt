/*
 * Turns favorites HTTP failures into TypedError values, choosing between the generic message, an
 * ad-limit message and a message-less unauthorized type.
 */
package it.subito.favorites.impl

import errors2.ErrorMapper
import java.net.HttpURLConnection
import app.network.errorDetail
import retrofit2.HttpException

internal class FavoritesErrorMapper(useAltMessage: Boolean) : ErrorMapper() {

    /**
     * Fixed at construction, so one mapper instance always falls back to the same string resource.
     */
    private val defaultMessage: Int =
        if (useAltMessage) R.string.error_favorites_alt else R.string.error_generic_body

    override fun defaultStringRes(): Int = defaultMessage

    /**
     * - 400/409 Generic error
     * - 401 no message, own error type
     * - Other error: unspecified
     * - Too many favorites error can come with either 400 or 409
     */
    override fun fromHttpException(httpException: HttpException): TypedError =
            when (httpException.code()) {
                // Carries 0 instead of a string resource; callers tell this case apart by
                // errorType 2.
                HttpURLConnection.HTTP_UNAUTHORIZED -> TypedError(0, errorType = 2)
                HttpURLConnection.HTTP_BAD_REQUEST,
                HttpURLConnection.HTTP_CONFLICT -> {
                    // May be null when the body has no parsable detail; the safe call then takes
                    // the else branch and yields the default message.
                    val errorDetail = httpException.errorDetail()
                    when (errorDetail?.errorCode) {
                        FAVORITES_TOO_MANY_ERROR_CODE -> {
                            // Only this backend code on a 400 or 409 gets errorType 1; any other
                            // code falls back to the default.
                            TypedError(R.string.generic_ad_limit_error_message, errorType = 1)
                        }

                        else -> TypedError(defaultStringRes())
                    }
                }

                else -> TypedError(defaultStringRes())
            }

    private companion object {
        const val FAVORITES_TOO_MANY_ERROR_CODE = "FAVORITES:error-too-many-favorites"
    }
}
