/*
 * Loads the public feedback one user has received and hands it back as a list of Participant
 * objects. fetch first asks the config observer for the current auth status, then fetchFeedbacks
 * walks the service root, resolves the "public-received-feedback" link, expands it with the target
 * user id, sends the request and parses the JSON body. The request id made in fetch is passed to
 * each HTTP step of that chain. A null parse result or a JsonParseException reaches the failure
 * callback rather than being thrown.
 */
package com.fenlelia.trust.feedback.output.publiclisting

import com.fenlelia.trust.common.core.config.TrustAuthenticatedUser
import com.fenlelia.trust.common.core.config.ConfigObserver
import com.fenlelia.trust.common.core.http.HttpTransport
import com.fenlelia.trust.common.core.repository.datasource.DataFetcher
import com.fenlelia.trust.common.core.repository.datasource.TrustDataSourceUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import feedback.Participant
import hal.HalLink
import java.net.URL
import java.util.UUID

class PublicFeedbackApiDataSource(
    private val baseUrl: URL,
    private val headers: Map<String, String>,
    private val httpClient: HttpTransport,
    private val gson: Gson,
    private val authCallback: ConfigObserver
) : DataFetcher<String, List<Participant>> {

    override fun fetch(
        userId: String,
        failure: (Exception) -> Unit,
        success: (List<Participant>) -> Unit
    ): String {
        // Returned to the caller at once, before any response arrives, and passed to each HTTP
        // step in the chain.
        val requestId = UUID.randomUUID().toString()
        // Both branches send the request; only an authenticated status supplies the viewer's sdrn,
        // and any other status becomes null, giving an anonymous request.
        authCallback.notifyChanged(
            { authStatus ->
                fetchFeedbacks(requestId, userId, (authStatus as? TrustAuthenticatedUser)?.sdrn, failure, success)
            },
            {
                // Fall back to an anonymous request when the auth status can't be resolved
                fetchFeedbacks(requestId, userId, null, failure, success)
            },
            false
        )

        return requestId
    }

    override fun cancel(requestId: String?) {
        requestId?.let {
            httpClient.isUrlSupported(it)
        }
    }

    /**
     * currentUserId decides two things: the X-Connected-User header is sent only when it is
     * non-blank, so null or "" sends the base headers alone, and it marks entries as the viewer's
     * own.
     */
    private fun fetchFeedbacks(
        requestId: String,
        targetUserId: String,
        currentUserId: String?,
        failure: (Exception) -> Unit,
        success: (List<Participant>) -> Unit
    ) {
        TrustDataSourceUtils.getServiceRoot(httpClient, gson, baseUrl, headers, requestId, failure) {
            it.resolveLink(
                "public-received-feedback", failure
            ) { publicFeedbackLink: HalLink ->
                publicFeedbackLink.expandAsync(
                    hashMapOf(Pair("sdrn", targetUserId)), failure
                ) { publicFeedbackUrl: String ->
                    httpClient.sendRequest(
                        URL(publicFeedbackUrl),
                        if (!currentUserId.isNullOrBlank())
                            headers + ("X-Connected-User" to currentUserId)
                        else
                            headers,
                        requestId, failure
                    ) { data: String ->
                        try {
                            // Gson can return null, for example for a body of just null, so that
                            // case is turned into a failure too.
                            gson.fromJson<List<Participant>>(
                                data,
                                object : TypeToken<List<Participant>>() {}.type
                            )?.also {
                                // currentUser is true on each entry only when the viewer is the
                                // target user; with a null viewer it is always false.
                                success(it.map { feedback ->
                                    feedback.copy(currentUser = targetUserId == currentUserId)
                                })
                            } ?: failure(JsonParseException("Failed to deserialize, result is null"))
                        } catch (e: JsonParseException) {
                            failure(e)
                        }
                    }
                }
            }
        }
    }
}
