/*
 * Fetches the open feedback questions for a token over HTTP and fulfils the DataFetcher contract.
 * The fetch method creates a request id and hands the transport, Gson, base URL, headers and
 * callbacks to fetchOpenFeedback. It then returns the id, and the QuestionsList or error is
 * delivered only through success or failure.
 */
package com.fenlelia.trust.feedback.input.api

import com.fenlelia.trust.common.core.http.HttpTransport
import com.fenlelia.trust.common.core.repository.datasource.DataFetcher
import com.fenlelia.trust.feedback.common.fetchOpenFeedback
import feedback.input.model.QuestionsList
import com.google.gson.Gson
import java.net.URL
import java.util.UUID

class FeedbackRemoteDataSource(private val httpClient: HttpTransport,
                               private val gson: Gson,
                               private val baseUrl: URL,
                               private val headers: Map<String, String>
                               ) : DataFetcher<String, QuestionsList> {

    override fun cancel(requestId: String?) {
        if (null != requestId) {
            httpClient.isUrlSupported(requestId)
        }
    }

    override fun fetch(token: String, failure: (Exception) -> Unit, success: (QuestionsList) -> Unit): String {
        // Each call gets a fresh random UUID, so every request has its own id that can be passed
        // to cancel.
        val callbackRequest = UUID.randomUUID().toString()
        fetchOpenFeedback(
                token, httpClient, gson, baseUrl, headers, callbackRequest, failure, success)
        return callbackRequest
    }

}
