package com.fenlelia.trust.feedback.input.ui

/**
 * Clears the pending trade request and forwards the error to the presenter.
 */
internal class RetryErrorHandler(
    private val presenter: PickBuyerPresenter,
    private val retryIfTokenExpired: Boolean
) : Function1<Exception, Unit> {

    /**
     * The pending request is cleared before the error reaches the presenter.
     */
    override fun invoke(throwable: Exception) {
        presenter.clearCreateTradeRequest()
        presenter.handleTradeError(throwable, retryIfTokenExpired)
    }
}
