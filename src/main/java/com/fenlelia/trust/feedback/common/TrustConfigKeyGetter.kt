/*
 * On each call, reads the config from TrustConfig as an AdvPayload, using the Gson from
 * FeedbackServices.
 */
package com.fenlelia.trust.feedback.common

import com.fenlelia.trust.common.core.config.TrustConfig

internal class TrustConfigKeyGetter(
    private val trustConfig: TrustConfig,
    private val feedbackServices: FeedbackServices
) : () -> AdvPayload {
    override fun invoke() =
        trustConfig.getConfigForKey<AdvPayload>(feedbackServices.gson)
}
