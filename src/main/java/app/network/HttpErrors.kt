/*
 * Helpers over Retrofit's HttpException. parseErrorBody decodes the error body as a
 * NetworkErrorResponse, first from a peeked copy that leaves the original body unread, then from
 * the body itself. errorDetail and errorMessage take the first error's code, and the Throwable
 * checks compare the HTTP status.
 */
package app.network

import app.logging.Logs
import java.net.HttpURLConnection
import kotlinx.serialization.json.Json
import networking.model.NetworkErrorResponse
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import retrofit2.HttpException

private const val DEFAULT_CODE = 0

private val json = Json {
  ignoreUnknownKeys = true
}

internal fun HttpException.parseErrorBody(): NetworkErrorResponse? {
  val peekedBody = runCatching {
    readErrorBody()?.use {
      json.decodeFromString(NetworkErrorResponse.serializer(), it.string())
    }
  }.onFailure { Logs.forest.logError(it) }.getOrNull()

  // This fallback runs when the peek gives null or throws, and it consumes and closes the real
  // error body.
  return peekedBody ?: runCatching {
    response()?.errorBody()?.use {
      json.decodeFromString(NetworkErrorResponse.serializer(), it.string())
    }
  }.onFailure { Logs.forest.logError(it) }.getOrNull()
}

internal fun HttpException.errorDetail(): NetworkErrorResponse.ErrorInfo? = parseErrorBody()?.firstError

internal fun HttpException.errorMessage(): String? = errorDetail()?.errorCode

internal fun Throwable.isConflict(): Boolean = this is HttpException && code() == HttpURLConnection.HTTP_CONFLICT

internal fun Throwable.isUnauthorized(): Boolean = this is HttpException && code() == HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * Reads the error body without consuming the Retrofit-owned response body.
 *
 * Buffers at most 1 MB of the peeked body.
 * Returns null when there is no response or no error body.
 */
private fun HttpException.readErrorBody(): ResponseBody? {
  val response = response() ?: return null
  val body = response.errorBody() ?: return null
  val peekSource = body.source().peek()
  val buffer = Buffer()
  // Up to 1,000,000 bytes are loaded into the peek buffer, and a shorter body gives a smaller
  // copy, so a 300-byte body copies 300 bytes.
  peekSource.request(1_000_000L) // 1 MB max
  val toCopy = minOf(1_000_000L, peekSource.buffer.size)
  buffer.write(peekSource, toCopy)
  return buffer.asResponseBody(body.contentType(), buffer.size)
}
