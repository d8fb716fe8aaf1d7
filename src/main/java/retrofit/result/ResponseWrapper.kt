package retrofit.result

import app.core.Either
import okhttp3.Headers

/**
 * The result of a service call together with its HTTP status and headers. [result] is Left when
 * the status is outside 2xx and the error body converted to E.
 */
data class ResponseWrapper<out E, out R>(
    val code: Int,
    val headers: Headers,
    val result: Either<E, R>,
)
