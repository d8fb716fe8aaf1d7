package it.subito.transactions.impl.actions.buyermanagepayment

import android.view.View
import android.widget.TextView
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxPageTest
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.server.viewTexts
import stubs.server.waitUntil

/**
 * Job 35: the buyer of a paid item opens the payment recap as the transactions screen's router opens it on the
 * buyer_manage_payment flow: the recap shows the payment's state and the stub's prices; the stub's pickup info has no
 * collection centre, so there is no tracking button.
 */
class BuyerRecapPageTest : TrxPageTest() {

    @Test
    fun theBuyerOfAPaidItemSeesTheRecapWithTheStubsPrice() {
        val trxId = parties.open()
        parties.paid(trxId)
        parties.buyer()
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        val activity = parties.startPage("buyer_manage_payment", trxId, component.sessionState.get()) { openBuyerManagePayment() }
        val root = parties.page(activity).requireView()
        waitUntil { root.requireViewById<View>(R.id.contentGroup).visibility == View.VISIBLE }

        assertEquals(
            activity.getString(R.string.buyer_recap_transaction_status_payment_confirmed),
            root.requireViewById<TextView>(R.id.lblTransactionStatus).text.toString(),
        )
        val prices = root.requireViewById<View>(R.id.prices).viewTexts()
        check(prices.any { "90" in it }) { prices.toString() }
        assertEquals(View.GONE, root.requireViewById<View>(R.id.trackingButton).visibility)
    }
}
