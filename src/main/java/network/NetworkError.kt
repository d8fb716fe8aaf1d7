package network

import java.io.IOException

/**
 * The failure side of an `Either` returned by a Retrofit service method (see
 * retrofit.result.ResultCallAdapterFactory).
 */
sealed class NetworkError

/**
 * The server answered with a status outside 2xx. [body] is the raw error body, empty when there
 * was none.
 */
data class HttpError(val code: Int, val message: String, val body: String) : NetworkError()

/**
 * The request did not complete: no connection, a timeout or a broken stream.
 */
data class ConnectionError(val cause: IOException) : NetworkError()

/**
 * The call failed in any other way, for example a body that could not be converted.
 */
data class ParseError(val cause: Throwable) : NetworkError()
