/*
 * Passes a loaded config to the presenter's trade status load, with the token-expiry retry turned
 * off.
 */
package com.fenlelia.trust.feedback.input.ui

import com.fenlelia.trust.common.core.config.ConfigBase

internal class ConfigResultHandler(
    private val presenter: PickBuyerPresenter
) : (ConfigBase) -> Unit {
    override fun invoke(result: ConfigBase) {
       presenter.loadTradeStatus(result, retryIfTokenExpired = false)
    }
}
