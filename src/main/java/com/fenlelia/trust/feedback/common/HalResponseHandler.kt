/*
 * Receives the resolved open-feedback HAL link and asks it to expand itself asynchronously with no
 * parameters. The string delivered on success goes to a UrlRequestInvoker built from the same
 * transport, token, request id and headers. Any failure reaches the caller's failure callback
 * unchanged.
 */
package com.fenlelia.trust.feedback.common

import com.fenlelia.trust.common.core.http.HttpTransport
import com.google.gson.Gson
import feedback.input.model.QuestionsList
import hal.HalLink

internal class HalResponseHandler(
    private val httpClient: HttpTransport,
    private val gson: Gson,
    private val userToken: String,
    private val requestId: String,
    private val headers: Map<String, String>,
    private val failure: (Exception) -> Unit,
    private val success: (QuestionsList) -> Unit
) : (HalLink) -> Unit {

    override fun invoke(hal: HalLink) {
        hal.expandAsync(
            params = null,
            failure = failure,
            success = UrlRequestInvoker(
                httpClient,
                gson,
                userToken,
                requestId,
                headers,
                failure,
                success
            )
        )
    }
}
