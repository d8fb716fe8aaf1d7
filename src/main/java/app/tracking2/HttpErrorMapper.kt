/*
 * Turns a Retrofit HttpException into a TypedError chosen by its status code.
 */
package app.tracking2

import errors2.ErrorMapper
import retrofit2.HttpException

class HttpErrorMapper : ErrorMapper() {

    override fun fromHttpException(httpException: HttpException): TypedError {
        return when {
            httpException.code() >= 500 ->
                TypedError(R.string.error_server, 1)
            // Reached only for 400–499, since 500 and above matched first; e.g. 404 yields
            // error_generic with 2, while 302 falls through to error_network.
            httpException.code() >= 400 ->
                TypedError(R.string.error_generic, 2)
            else ->
                TypedError(R.string.error_network, 2)
        }
    }
}
