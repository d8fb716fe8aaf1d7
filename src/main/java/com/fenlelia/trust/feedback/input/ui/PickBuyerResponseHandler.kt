/*
 * Function object for a trade-creation response: it clears the presenter's pending request, then
 * passes the seller token to the view and shows content, if a view exists.
 */
package com.fenlelia.trust.feedback.input.ui

import feedback.input.model.CreateTradeResponseModel

internal class PickBuyerResponseHandler(
    private val presenter: PickBuyerPresenter
) : (CreateTradeResponseModel) -> Unit {

    override fun invoke(response: CreateTradeResponseModel) {
        presenter.clearCreateTradeRequest()

        presenter.view()?.notifyUserSelected(response.tokens?.sellerToken)
        presenter.view()?.showContent()
    }

}
