package it.subito.transactions.impl.actions.shortrequestpurchase

import android.view.View
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxPageTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.waitUntil

/**
 * The buyer of a transaction just opened on the seller's ad opens the purchase request page, as the
 * transactions screen's router opens it: it shows the gateway's prices, and sending the request asks to buy the item at
 * its price; the stub's transaction waits for the seller.
 */
class BuyerPurchaseRequestPageTest : TrxPageTest() {

    @Test
    fun theBuyerSendsThePurchaseRequest() {
        val (trxId, activity) = parties.startNewBuyerPage(app, "request_purchase") { openRequestPurchase(false) }
        val page = parties.page(activity) as BuyerPurchaseRequestFragment
        waitUntil { page.requireView().requireViewById<View>(R.id.bodyContent).visibility == View.VISIBLE }
        assertEquals(9000, page.presenter.state.prices.item.amount)

        // The loader's endless animation would keep an unpaused choreographer drawing while the looper idles.
        ShadowChoreographer.setPaused(true)
        page.requireView().requireViewById<View>(R.id.actionButton).performClick()
        waitUntil { parties.state(trxId) == "PURCHASE_REQUESTED" }
    }
}
