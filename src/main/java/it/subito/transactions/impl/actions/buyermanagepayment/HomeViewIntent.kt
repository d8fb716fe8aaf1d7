package it.subito.transactions.impl.actions.buyermanagepayment

import com.oblera.shared.events.schema.EventType
import it.subito.transactions.api.IntegrationAction

/**
 * The buyer's payment recap events (BuyerRecapPresenter): the recap's view and its clicks, on the transaction with the
 * seller as the other party.
 */
sealed class HomeViewIntent(type: EventType, label: String, transactionId: String, sellerName: String) :
    CyviRelTrackerEvent(type, label, sellerName, transactionId, IntegrationAction.BUYER_MANAGE_PAYMENT) {

    class RecapViewed(transactionId: String, sellerName: String) :
        HomeViewIntent(EventType.View, "Riepilogo pagamento - B", transactionId, sellerName)

    class OrderDetailClicked(transactionId: String, sellerName: String) :
        HomeViewIntent(EventType.Click, "Dettaglio ordine - B", transactionId, sellerName)

    class PickUpUrlClicked(transactionId: String, sellerName: String) :
        HomeViewIntent(EventType.Click, "Punto di ritiro - B", transactionId, sellerName)
}
