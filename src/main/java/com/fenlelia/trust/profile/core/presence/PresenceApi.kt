/*
 * Sends one authenticated presence status request per call and turns the response into the next
 * heartbeat delay. The URL is baseUrl/presence/users/{userId}/status, and the headers are the
 * defaults plus a bearer token. Gson parses the body into HeartbeatResponse, and a parse error or
 * a null result both go to failure.
 */
package com.fenlelia.trust.profile.core.presence

import com.fenlelia.trust.common.core.http.HttpTransport
import com.fenlelia.trust.common.core.http.RequestCanceller
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.UUID

internal class PresenceApi(
    private val httpClient: HttpTransport,
    private val gson: Gson,
    private val baseUrl: String,
    private val headers: Map<String, String>
) : RequestCanceller(httpClient) {

    fun updateStatus(
        userId: String,
        token: String,
        nextDelayMillis: (nextExpectedRequestMillis: Long) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        // userId is added as an already-encoded segment, so reserved characters in it are not
        // escaped; an unparsable baseUrl makes endpoint null.
        val endpoint = baseUrl.toHttpUrlOrNull()?.newBuilder()
            ?.addPathSegment("presence")
            ?.addPathSegment("users")
            ?.addEncodedPathSegment(userId)
            ?.addPathSegment("status")
            ?.build()
            ?.toUrl()

        // With a null endpoint no request is sent and neither callback runs.
        if (endpoint != null) {
            val requestId = UUID.randomUUID().toString()
            // Map plus applies the right-hand pair last, so this Authorization replaces any
            // default one; HashMap gives a mutable copy for the transport.
            val headers = HashMap(headers + ("Authorization" to "Bearer $token"))
            val onSuccessOkHttp: (String) -> Unit = { response: String ->
                try {
                    val result: HeartbeatResponse? =
                        gson.fromJson(response, UpdateStatusTypeToken().type)
                    // Gson returns null for an empty body, which is reported as a
                    // JsonParseException.
                    if (result == null) {
                        failure(JsonParseException("Failed to deserialize, result is null"))
                    } else {
                        nextDelayMillis(result.nextExpectedRequestMillis)
                    }
                } catch (error: JsonParseException) {
                    failure(error)
                }
            }
            httpClient.sendRequestWithHeaders(endpoint, headers, requestId, failure, onSuccessOkHttp)
        }
    }
}
