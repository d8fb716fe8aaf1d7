/*
 * Submits a user's feedback answers over HTTP. The user token is used to load the open feedback,
 * whose "feedback" link is expanded into the POST address. The answers are then marked as answered
 * and sent with the common headers plus a bearer token built from the same user token.
 */
package com.fenlelia.trust.feedback.input.api

import com.fenlelia.trust.common.core.http.HttpTransport
import com.fenlelia.trust.common.core.repository.datasource.RequestCanceller
import com.fenlelia.trust.feedback.common.fetchOpenFeedback
import com.google.gson.Gson
import java.net.URL
import java.util.UUID
import feedback.input.model.AnswersList

internal class FeedbackDataSource(
    private val httpClient: HttpTransport,
    private val gson: Gson,
    private val baseUrl: URL,
    private val headers: Map<String, String>
) : RequestCanceller {

    override fun cancel(requestId: String?) {
        requestId?.let {
            httpClient.isUrlSupported(it)
        }
    }

    fun submitFeedback(
        key: String,
        value: AnswersList,
        failure: (Exception) -> Unit,
        success: () -> Unit
    ): String {
        // One id covers both the open-feedback lookup and the POST, and it is returned before
        // either one finishes.
        val requestsId = UUID.randomUUID().toString()

        fetchOpenFeedback(
            userToken = key,
            httpClient = httpClient,
            gson = gson,
            baseUrl = baseUrl,
            headers = headers,
            requestId = requestsId,
            success = { questionsList ->
                questionsList.resolveLink("feedback", failure) { feedbackLink ->
                    feedbackLink.expandAsync(null, failure) { url ->
                        val newList = value.answers.onEach { it.markAnswered() }
                        // onEach calls markAnswered on every answer in place and returns the same
                        // list, so the caller's value also holds the marked answers. The copy is
                        // what gets serialized and sent.
                        val answersJson = gson.toJson(value.copy(answers = newList))
                        // Common headers plus the bearer token
                        val mergedHeaders = HashMap<String, String>()
                        for (map in arrayOf(headers, mapOf("Authorization" to "Bearer $key"))) {
                            mergedHeaders.putAll(map)
                        }
                        // Any response delivered to the success callback counts as success, and
                        // its body is ignored.
                        httpClient.sendPostRequest(
                            URL(url),
                            answersJson,
                            "application/hal+json;charset=UTF-8",
                            mergedHeaders,
                            requestsId,
                            failure
                        ) { _ -> success() }
                    }
                }
            },
            failure = failure
        )

        return requestsId
    }
}
