/*
 * Maps HTTP failures from saved-search calls to a user-facing string resource. A 400 gets the
 * generic error message only when an error detail can be read from it, and otherwise falls back to
 * the default message. A 409 gets the duplicate-search message, and every other code gets the
 * default message. The two overrides apply the same table, one to the network layer's HttpError
 * and one to Retrofit's HttpException.
 */
package it.subito.savedsearches.impl

import androidx.annotation.StringRes
import errors2.ErrorMapper
import app.network.errorDetail
import app.network.parseError
import network.HttpError
import retrofit2.HttpException

internal class SavedSearchErrorMapper : ErrorMapper() {

    @StringRes
    private val defaultErrorMessageRes = R.string.oh_no

    @StringRes
    private val detailedErrorMessageRes = R.string.generic_error_message

    override fun defaultStringRes(): Int = defaultErrorMessageRes

    override fun fromHttpError(httpError: HttpError): TypedError = when (httpError.code) {
        400 -> {
            // Only whether a first error exists matters; its content never reaches the returned
            // TypedError.
            val errorDetail = httpError.parseError()?.firstError

            if (errorDetail != null) {
                TypedError(detailedErrorMessageRes)
            } else {
                TypedError(defaultErrorMessageRes)
            }
        }

        409 -> {
            TypedError(R.string.saved_search_form_duplicate_search_error, 1)
        }

        else -> {
            TypedError(defaultErrorMessageRes)
        }
    }

    override fun fromHttpException(httpException: HttpException) = when (httpException.code()) {
        // Same rule as the 400 branch above, with the detail read straight from the exception.
        400 -> {
            val errorDetail = httpException.errorDetail()
            if (errorDetail != null) {
                TypedError(detailedErrorMessageRes)
            } else {
                TypedError(defaultErrorMessageRes)
            }
        }

        409 -> {
            TypedError(R.string.saved_search_form_duplicate_search_error, 1)
        }

        else -> {
            TypedError(defaultErrorMessageRes)
        }
    }
}
