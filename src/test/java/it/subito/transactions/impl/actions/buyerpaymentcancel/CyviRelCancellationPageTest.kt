package it.subito.transactions.impl.actions.buyerpaymentcancel

import android.widget.Button
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxParties
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The buyer, whose purchase the seller accepted, opens the payment's cancel page as the transactions screen's
 * router opens it and cancels: the stub's transaction is canceled and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class CyviRelCancellationPageTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theBuyerCancelsThePaymentFromTheCancelPage() {
        val parties = TrxParties(app.device)
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":90}""")
        parties.seller()
        parties.act(trxId, "accept_purchase")
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        val activity = parties.startPage("buyer_payment_cancel", trxId, component.sessionState.get()) { openCyviRelCancel() }

        activity.findViewById<Button>(R.id.firstButton)!!.performClick()
        waitUntil { activity.isFinishing }

        assertEquals("CANCELED", parties.state(trxId))
    }
}
