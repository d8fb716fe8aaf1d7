package it.subito.transactions.impl.actions.sellermanagetransaction

import android.view.View
import android.widget.TextView
import app.text.PriceFormatter
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxPageTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.waitUntil

/**
 * Job 41: the seller of a paid purchase opens the secure-pay shipment management page, as the transactions screen's
 * router opens it: the page shows the stub's revenue and that the buyer has given no address yet; its button closes it.
 */
class SellerShipmentManagementLightPageTest : TrxPageTest() {

    @Test
    fun theSellerSeesTheShipmentOfThePaidSale() {
        val (_, activity) = parties.startPaidSellerPage(app, "seller_manage_shipment") { openSellerManageSecurePay() }
        assertTrue(parties.page(activity) is SellerShipmentManagementLightFragment)

        waitUntil { activity.findViewById<View>(R.id.scrollContainer)!!.visibility == View.VISIBLE }
        assertEquals(PriceFormatter.formatPrice(90, "GRATIS"), activity.findViewById<TextView>(R.id.statusView)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noUserAddress)!!.visibility)

        activity.findViewById<View>(R.id.actionButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
