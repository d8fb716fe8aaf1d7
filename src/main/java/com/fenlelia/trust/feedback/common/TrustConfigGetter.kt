/*
 * Function object that reads TrustConfig's sdkConfig anew on each call.
 */
package com.fenlelia.trust.feedback.common

import com.fenlelia.trust.common.core.config.TrustConfig

internal class TrustConfigGetter(
    private val trustConfig: TrustConfig
) : () -> SdkConfig {
    override fun invoke() = trustConfig.sdkConfig
}
