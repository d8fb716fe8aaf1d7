package com.fenlelia.trust.feedback.common

import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.common.core.repository.LayeredRepository
import com.fenlelia.trust.feedback.output.publiclisting.PublicFeedbackApiDataSource
import feedback.input.model.QuestionsList

internal class PublicListingRepositoryFactory(
    private val feedbackServices: FeedbackServices,
    private val trustConfig: TrustConfig
) : () -> LayeredRepository<QuestionsList, PublicListingParams> {
    /**
     * Each call builds a new repository with only a fetcher set. Connection settings come from
     * feedbackServices and authentication from trustConfig's authCallback.
     */
    override fun invoke(): LayeredRepository<QuestionsList, PublicListingParams> {
        return LayeredRepository<QuestionsList, PublicListingParams>().apply {
            setFetcher(
                PublicFeedbackApiDataSource(
                    baseUrl = feedbackServices.baseUrl,
                    headers = feedbackServices.headers,
                    httpClient = feedbackServices.httpClient,
                    gson = feedbackServices.gson,
                    authCallbackProvider = trustConfig.authCallback
                )
            )
        }
    }
}
