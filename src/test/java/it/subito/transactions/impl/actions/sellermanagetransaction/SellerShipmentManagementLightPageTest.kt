package it.subito.transactions.impl.actions.sellermanagetransaction

import android.view.View
import android.widget.TextView
import app.text.PriceFormatter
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
 * Job 41: the seller of a paid purchase opens the secure-pay shipment management page, as the transactions screen's
 * router opens it: the page shows the stub's revenue and that the buyer has given no address yet; its button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class SellerShipmentManagementLightPageTest {

    @get:Rule
    val app = StartedApp()

    private lateinit var parties: TrxParties

    @After
    fun closeScreen() = parties.closeScreen()

    @Test
    fun theSellerSeesTheShipmentOfThePaidSale() {
        parties = TrxParties(app.device)
        val (_, activity) = parties.startPaidSellerPage(app, "seller_manage_shipment") { openSellerManageSecurePay() }
        assertTrue(parties.page(activity) is SellerShipmentManagementLightFragment)

        waitUntil { activity.findViewById<View>(R.id.scrollContainer)!!.visibility == View.VISIBLE }
        assertEquals(PriceFormatter.formatPrice(90, "GRATIS"), activity.findViewById<TextView>(R.id.statusView)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noUserAddress)!!.visibility)

        activity.findViewById<View>(R.id.actionButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
