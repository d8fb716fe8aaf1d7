/*
 * Creates a new LayeredRepository on each call, keyed by String and yielding participant lists.
 * Its fetcher is a PublicFeedbackApiDataSource that takes the FeedbackServices connection settings
 * and TrustConfig's config observer for auth. Repositories built here therefore share those
 * settings, but each call returns a separate instance.
 */
package com.fenlelia.trust.feedback.common

import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.common.core.repository.LayeredRepository
import com.fenlelia.trust.feedback.output.publiclisting.PublicFeedbackApiDataSource
import feedback.Participant

internal class PublicListingRepositoryFactory(
    private val feedbackServices: FeedbackServices,
    private val trustConfig: TrustConfig
) : () -> LayeredRepository<String, List<Participant>> {
    override fun invoke(): LayeredRepository<String, List<Participant>> {
        return LayeredRepository<String, List<Participant>>().apply {
            setFetcher(
                PublicFeedbackApiDataSource(
                    baseUrl = feedbackServices.baseUrl,
                    headers = feedbackServices.headers,
                    httpClient = feedbackServices.httpClient,
                    gson = feedbackServices.gson,
                    authCallback = trustConfig.configObserver
                )
            )
        }
    }
}
