package it.subito.transactions.impl.actions.sellercancelshipment

import android.view.View
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxParties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Job 41: the seller of a paid purchase opens the shipment cancellation page, as the transactions screen's router
 * opens it, and confirms: the stub's transaction is canceled and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class SellerShipmentCancellationPageTest {

    @get:Rule
    val app = StartedApp()

    private lateinit var parties: TrxParties

    @After
    fun closeScreen() = parties.closeScreen()

    @Test
    fun theSellerCancelsTheShipment() {
        parties = TrxParties(app.device)
        val (trxId, activity) = parties.startPaidSellerPage(app, "seller_cancel_shipment") { openSellerCancelShipment() }
        assertTrue(parties.page(activity) is SellerShipmentCancellationFragment)

        activity.findViewById<View>(R.id.primaryButton)!!.performClick()
        waitUntil { activity.isFinishing }
        assertEquals("CANCELED", parties.state(trxId))
    }
}
