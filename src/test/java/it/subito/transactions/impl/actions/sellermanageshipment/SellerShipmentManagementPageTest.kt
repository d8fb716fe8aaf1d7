package it.subito.transactions.impl.actions.sellermanageshipment

import android.view.View
import app.text.PriceFormatter
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxPageTest
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.composeClick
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

    @Test
    fun theSellerOpensTheLabelHelpWhenNoLabelComes() {
        val (trxId, activity) = parties.startPaidSellerPage(app, "seller_manage_shipment") { openSellerManageFullShipping() }
        waitUntil { activity.findViewById<View>(R.id.scrollContainer)!!.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.actionButton)!!.performClick()
        waitUntil { parties.page(activity) is SellerShippingLabelFragment }

        // Cancelled before the page's first check, the stub makes no label: the page gives up after six checks, 5 s apart.
        parties.act(trxId, "seller_cancel")
        Thread.sleep(30_000)
        waitUntil { activity.findViewById<View>(R.id.errorLayout)!!.visibility == View.VISIBLE }

        assertTrue(activity.composeClick(activity.getString(R.string.proposal_checkout_shipping_label_error_button)))
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        val url = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.data.toString()
        assertEquals("https://help.example/hc/it/articles/5233264417181-Etichetta-di-spedizione", url)
    }
}
