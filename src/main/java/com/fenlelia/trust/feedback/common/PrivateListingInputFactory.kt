/*
 * Builds a fresh TextInputDataSource on each call. It takes the base URL, headers, HTTP transport
 * and Gson from FeedbackServices, and uses TrustConfig's config observer as its auth callback.
 */
package com.fenlelia.trust.feedback.common

import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.feedback.output.privatelisting.textinput.TextInputDataSource

internal class PrivateListingInputFactory(
    private val feedbackServices: FeedbackServices,
    private val trustConfig: TrustConfig
) : () -> TextInputDataSource {
    override fun invoke(): TextInputDataSource {
        return TextInputDataSource(
            baseUrl = feedbackServices.baseUrl,
            headers = feedbackServices.headers,
            httpClient = feedbackServices.httpClient,
            gson = feedbackServices.gson,
            authCallback = trustConfig.configObserver
        )
    }
}
