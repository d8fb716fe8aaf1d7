package com.fenlelia.trust.feedback.input.ui

/**
 * What the buyers' list asks of its presenter: a lead was picked as the buyer.
 */
internal interface BuyerPickContract {
    fun selectBuyer(externalUserId: String)
}
