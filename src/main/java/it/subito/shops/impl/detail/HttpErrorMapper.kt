/*
 * Turns a Retrofit HTTP failure into a typed error: status 404 yields one fixed error, and every
 * other status yields a second, different one.
 */
package it.subito.shops.impl.detail

import errors2.ErrorMapper
import retrofit2.HttpException

class HttpErrorMapper : ErrorMapper() {
    override fun fromHttpException(httpException: HttpException): ErrorMapper.TypedError {
        return if (HTTP_NOT_FOUND == httpException.code()) {
            ErrorMapper.TypedError(0, 4, 0)
        } else {
            ErrorMapper.TypedError(2132018255, 6, 0)
        }
    }

    companion object {
        private const val HTTP_NOT_FOUND = 404
    }
}
