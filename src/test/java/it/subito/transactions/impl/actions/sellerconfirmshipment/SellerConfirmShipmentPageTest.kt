package it.subito.transactions.impl.actions.sellerconfirmshipment

import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxParties
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * The seller of a paid purchase opens the shipment confirmation page, as the transactions screen's router
 * opens it, and confirms: the stub's item is shipped and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class SellerConfirmShipmentPageTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theSellerConfirmsTheShipmentFromTheConfirmationPage() {
        val parties = TrxParties(app.device)
        val (trxId, activity) = parties.startPaidSellerPage(app, "seller_confirm_shipment") { openSellerConfirmShipment() }
        val page = parties.page(activity) as SellerConfirmShipmentFragment
        waitUntil { activity.getString(R.string.delivery_confirmation_title) in activity.composeTexts() }

        page.dispatchViewIntent(SellerConfirmShipmentViewIntent.OnPositiveButtonClick)
        waitUntil { activity.isFinishing }

        assertEquals("ITEM_SHIPPED", parties.state(trxId))
    }
}
