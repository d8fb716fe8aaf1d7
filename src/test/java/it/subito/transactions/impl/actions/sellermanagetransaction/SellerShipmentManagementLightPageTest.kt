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
 * The seller of a paid secure pay opens the secure-pay shipment management page, as the transactions screen's
 * router opens it: the page shows the stub's revenue (the item and the shipping cost set on the ad, which the seller
 * ships) and that the buyer has given no address yet; its button closes it.
 */
class SellerShipmentManagementLightPageTest : TrxPageTest() {

    @Test
    fun theSellerSeesTheShipmentOfThePaidSale() {
        parties.type = "securepay"
        parties.urn = app.device.postAd(
            parties.sellerId,
            """{"title":"Lamp","category":"10","price":30,"features":{"item_shippable":"1","item_shipping_type":"1","item_shipping_cost":"500"}}""",
        )
        val (_, activity) = parties.startPaidSellerPage(app, "seller_manage_shipment") { openSellerManageSecurePay() }
        assertTrue(parties.page(activity) is SellerShipmentManagementLightFragment)

        waitUntil { activity.findViewById<View>(R.id.scrollContainer)!!.visibility == View.VISIBLE }
        assertEquals(PriceFormatter.formatPrice(590, "GRATIS"), activity.findViewById<TextView>(R.id.statusView)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noUserAddress)!!.visibility)

        activity.findViewById<View>(R.id.actionButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
