package it.subito.transactions.impl.actions.buyerpurchasecancel

import android.widget.Button
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxParties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.viewTexts
import stubs.server.waitUntil

/**
 * The buyer cancels the purchase: the buyer opens the purchase cancel page of a request the seller has not
 * answered, as the transactions screen's router opens it, and cancels: the stub's transaction is canceled and the
 * screen closes. A request the gateway no longer lets the buyer cancel shows the error and keeps the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class BuyerPurchaseCancellationPageTest {

    @get:Rule
    val app = StartedApp()

    private val parties by lazy { TrxParties(app.device) }

    @After
    fun closeTheScreen() = parties.closeScreen()

    private fun startPage(trxId: String) =
        parties.startPage("buyer_purchase_cancel", trxId, app.startLoggedIn("buyer@example.org", "secret123").sessionState.get()) {
            openBuyerPurchaseCancel()
        }

    @Test
    fun theBuyerCancelsARequestedPurchaseFromTheCancelPage() {
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":80}""")
        val activity = startPage(trxId)

        activity.findViewById<Button>(R.id.button)!!.performClick()
        waitUntil { activity.isFinishing }

        assertEquals("CANCELED", parties.state(trxId))
    }

    @Test
    fun aRefusedRequestShowsTheErrorAndKeepsThePage() {
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":80}""")
        parties.seller()
        parties.act(trxId, "refuse_purchase")
        val activity = startPage(trxId)

        activity.findViewById<Button>(R.id.button)!!.performClick()
        waitUntil { activity.getString(R.string.checkout_item_escrow_deliver_error) in activity.window.decorView.viewTexts() }

        assertFalse(activity.isFinishing)
    }
}
