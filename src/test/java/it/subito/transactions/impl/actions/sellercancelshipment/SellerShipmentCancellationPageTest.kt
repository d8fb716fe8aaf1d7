package it.subito.transactions.impl.actions.sellercancelshipment

import android.view.View
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxPageTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.waitUntil

/**
 * The seller of a paid purchase opens the shipment cancellation page, as the transactions screen's router
 * opens it, and confirms: the stub's transaction is canceled and the screen closes.
 */
class SellerShipmentCancellationPageTest : TrxPageTest() {

    @Test
    fun theSellerCancelsTheShipment() {
        val (trxId, activity) = parties.startPaidSellerPage(app, "seller_cancel_shipment") { openSellerCancelShipment() }
        assertTrue(parties.page(activity) is SellerShipmentCancellationFragment)

        activity.findViewById<View>(R.id.primaryButton)!!.performClick()
        waitUntil { activity.isFinishing }
        assertEquals("CANCELED", parties.state(trxId))
    }
}
