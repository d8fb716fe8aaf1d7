package it.subito.transactions.impl.actions.close

import android.view.View
import android.widget.TextView
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxPageTest
import it.subito.transactions.impl.actions.typ.TransactionsTYPFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import stubs.server.waitUntil

/**
 * The buyer of a shipped item opens the purchase conclusion page, as the transactions screen's router opens
 * it, and confirms receipt: the stub's transaction is closed and the thank-you page of the conclusion shows.
 */
class BuyerPurchaseConclusionPageTest : TrxPageTest() {

    @Test
    fun theBuyerConfirmsReceiptAndTheTransactionCloses() {
        val (trxId, activity) = parties.startShippedBuyerPage(app, "close") { close() }
        val next = activity.findViewById<View>(R.id.button)!!
        assertFalse(next.isEnabled)

        activity.findViewById<View>(R.id.confirmPickup)!!.performClick()
        waitUntil { next.isEnabled }
        next.performClick()

        waitUntil { parties.page(activity) is TransactionsTYPFragment }
        assertEquals("CLOSED", parties.state(trxId))
        assertEquals(
            activity.getString(R.string.b2c_views_purchase_conclusion_typ_description),
            activity.findViewById<TextView>(R.id.subtitleView)!!.text.toString(),
        )
    }
}
