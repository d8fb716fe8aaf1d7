/*
 * Translates a failed network call into a domain ErrorType: HTTP failures become NetworkError,
 * connection failures ConnectionError, anything else UnknownError.
 */
package it.subito.promobanner.impl.domain

import errors.ErrorType
import network.NetworkError as CallError
import network.HttpError
import network.ConnectionError as NetworkError
class PromoBannerErrorMapper : PromoBannerUseCaseFactory {
    override fun create(callError: CallError): ErrorType {
        return when (callError) {
            is HttpError -> ErrorType.NetworkError.INSTANCE
            is NetworkError -> ErrorType.ConnectionError.INSTANCE
            else -> ErrorType.UnknownError.INSTANCE
        }
    }
}
