/*
 * Handles a tap on the item's price row: it tracks the change-price click tagged with the
 * transaction kind, then shows the presenter's base price, which must already be in its state.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import app.transactions.mapping.tagTransactionType

internal class PriceOfferButtonClickedJob(
    private val presenter: BuyerPurchaseRequestPresenter
) {
    fun run() {
        val tracker = presenter.tracker
        val event = PurchaseRequestChangePriceClickEvent(
            otherUserId = presenter.subtitle,
            itemId = presenter.message,
        )
        event.tagTransactionType(presenter.kind)
        tracker.track(event)
        presenter.view.showPrice(presenter.state.basePrice)
    }
}
