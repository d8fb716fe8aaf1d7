/*
 * Sends a request to the given URL string with the caller's headers plus a bearer Authorization
 * header built from userToken. The response body goes to a JsonResponseHandler, which parses it
 * and calls success or failure.
 */
package com.fenlelia.trust.feedback.common

import com.fenlelia.trust.common.core.http.HttpTransport
import com.google.gson.Gson
import feedback.input.model.QuestionsList
import java.net.URL

internal class UrlRequestInvoker(
    private val httpClient: HttpTransport,
    private val gson: Gson,
    private val userToken: String,
    private val requestId: String,
    private val headers: Map<String, String>,
    private val failure: (Exception) -> Unit,
    private val success: (QuestionsList) -> Unit
) : (String) -> Unit {

    override fun invoke(url: String) {
        httpClient.sendRequest(
            URL(url),
            HashMap<String, String>().apply {
                // Maps are merged in order, so the bearer header replaces any Authorization entry
                // already in headers.
                arrayOf(
                    headers,
                    mapOf("Authorization" to "Bearer $userToken")
                ).forEach { putAll(it) }
            },
            requestId,
            failure,
            JsonResponseHandler(gson, failure, success)
        )
    }
}
