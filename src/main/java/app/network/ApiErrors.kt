package app.network

import app.logging.Logs
import java.net.HttpURLConnection
import kotlinx.serialization.json.Json
import network.HttpError
import network.NetworkError
import network.ConnectionError
import networking.model.NetworkErrorResponse

private const val DEFAULT_CODE = 0

private val json = Json {
  // Extra fields in server error bodies do not make decoding fail.
  ignoreUnknownKeys = true
}

/**
 * Parses the raw error body string from a [NetworkError] into a [NetworkErrorResponse].
 * Returns null if the error is not an HTTP error, the body is missing, or parsing fails.
 */
internal fun NetworkError.parseError(): NetworkErrorResponse? = runCatching {
  (this as? HttpError)?.body
    ?.let { json.decodeFromString<NetworkErrorResponse>(NetworkErrorResponse.serializer(), it) }
}.onFailure { Logs.forest.logError(it) }.getOrNull()

/**
 * Only HttpError carries a status code; any other error, such as ConnectionError, gives false.
 */
internal fun NetworkError.hasStatusCode(statusCode: Int): Boolean =
  this is HttpError && code == statusCode

internal fun NetworkError.isBadRequest(): Boolean = hasStatusCode(HttpURLConnection.HTTP_BAD_REQUEST)

internal fun NetworkError.isUnauthorized(): Boolean = hasStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED)

internal fun NetworkError.isForbidden(): Boolean = hasStatusCode(HttpURLConnection.HTTP_FORBIDDEN)

internal fun NetworkError.isNotFound(): Boolean = hasStatusCode(HttpURLConnection.HTTP_NOT_FOUND)

internal fun NetworkError.isConflict(): Boolean = hasStatusCode(HttpURLConnection.HTTP_CONFLICT)

/**
 * The first error's code; null when this is not an HttpError or the body is missing or unparsable.
 */
internal fun NetworkError.errorMessage(): String? = parseError()?.firstError?.errorCode

internal fun NetworkError.isNetworkFailure(): Boolean = this is ConnectionError
