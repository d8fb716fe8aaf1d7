/*
 * Forwards any error to the presenter's leads error handler, with the token-expiry retry turned
 * off.
 */
package com.fenlelia.trust.feedback.input.ui

internal class ErrorHandler(
    private val presenter: PickBuyerPresenter
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.handleLeadsError(error, retryIfTokenExpired = false)
    }
}
