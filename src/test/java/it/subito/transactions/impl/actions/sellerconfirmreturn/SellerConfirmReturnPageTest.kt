package it.subito.transactions.impl.actions.sellerconfirmreturn

import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxPageTest
import it.subito.transactions.impl.actions.sellerconfirmreturn.typ.SellerConfirmReturnTYPFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * The seller of a shipped item that the buyer sent back opens the return confirmation page, as the
 * transactions screen's router opens it, and confirms: the stub's transaction is returned, the thank-you page shows
 * and its button closes the screen.
 */
class SellerConfirmReturnPageTest : TrxPageTest() {

    @Test
    fun theSellerConfirmsTheReturnAndTheThankYouPageShows() {
        val (trxId, activity) = parties.startPaidSellerPage(app, "seller_confirm_return", { trxId ->
            parties.act(trxId, "confirm_shipment")
            parties.buyer()
            parties.call("v1/p2p/transactions/$trxId/return", """{"reason":"defective"}""")
        }) { openSellerConfirmReturn() }
        val confirm = activity.getString(R.string.seller_return_confirmation_positive_button)
        waitUntil { confirm in activity.composeTexts() }

        assertTrue(activity.composeClick(confirm))
        waitUntil { parties.page(activity) is SellerConfirmReturnTYPFragment }
        assertEquals("RETURNED", parties.state(trxId))
        val close = activity.getString(R.string.seller_return_td_primary_button_mbl)
        waitUntil { close in activity.composeTexts() }

        assertTrue(activity.composeClick(close))
        waitUntil { activity.isFinishing }
    }
}
