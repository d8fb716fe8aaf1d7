/*
 * Fetches open feedback questions by chaining callbacks: load the service root, resolve its
 * open-feedback-on-item link, expand it, request the resulting URL and parse the JSON. Every step
 * shares the one failure callback, and userToken is passed only to the final request.
 */
package com.fenlelia.trust.feedback.common

import com.fenlelia.trust.common.core.http.HttpTransport
import com.fenlelia.trust.common.core.repository.datasource.TrustDataSourceUtils
import com.google.gson.Gson
import feedback.input.model.QuestionsList
import java.net.URL

internal fun fetchOpenFeedback(
    userToken: String,
    httpClient: HttpTransport,
    gson: Gson,
    baseUrl: URL,
    headers: Map<String, String>,
    requestId: String,
    failure: (Exception) -> Unit,
    success: (QuestionsList) -> Unit
) {
    TrustDataSourceUtils.getServiceRoot(
        httpClient,
        gson,
        baseUrl,
        headers,
        requestId,
        failure
    ) {
        it.resolveLink(
            name = "open-feedback-on-item",
            failure = failure,
            success = HalResponseHandler(httpClient, gson, userToken, requestId, headers, failure, success)
        )
    }
}
