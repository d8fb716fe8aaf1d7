package it.subito.transactions.impl.actions.sellermanageshipment

import android.view.View
import app.text.PriceFormatter
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxPageTest
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.waitUntil

/**
 * The seller of a paid purchase opens the shipment management page, as the transactions screen's router
 * opens it: the page shows the stub's revenue for the shipment, and its label action opens the label page, whose
 * proceed button is enabled once the stub's label is ready and leads back to the management page.
 */
class SellerShipmentManagementPageTest : TrxPageTest() {

    @Test
    fun theSellerSeesTheShipmentAndGetsTheReadyLabel() {
        val (_, activity) = parties.startPaidSellerPage(app, "seller_manage_shipment") { openSellerManageFullShipping() }
        assertTrue(parties.page(activity) is SellerShipmentManagementFullFragment)

        waitUntil { activity.findViewById<View>(R.id.scrollContainer)!!.visibility == View.VISIBLE }
        val revenue = activity.findViewById<android.widget.TextView>(R.id.subtitleView)!!.text.toString()
        assertTrue(revenue, revenue == PriceFormatter.formatPrice(90, "GRATIS"))

        activity.findViewById<View>(R.id.actionButton)!!.performClick()
        waitUntil { parties.page(activity) is SellerShippingLabelFragment }

        // The stub's label of the paid item is ready at the page's first check (after 5 s): proceed leads back.
        val proceed = activity.findViewById<View>(R.id.button)!!
        waitUntil { proceed.isEnabled }
        proceed.performClick()
        waitUntil { parties.page(activity) is SellerShipmentManagementFullFragment }
    }
}
