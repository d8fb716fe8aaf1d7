package it.subito.transactions.impl.actions.close

import android.view.View
import android.widget.TextView
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.actions.typ.TransactionsTYPFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Job 37: the buyer of a shipped item opens the purchase conclusion page, as the transactions screen's router opens
 * it, and confirms receipt: the stub's transaction is closed and the thank-you page of the conclusion shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class BuyerPurchaseConclusionPageTest {

    @get:Rule
    val app = StartedApp()

    private lateinit var parties: TrxParties

    @After
    fun closeScreen() = parties.closeScreen()

    @Test
    fun theBuyerConfirmsReceiptAndTheTransactionCloses() {
        parties = TrxParties(app.device)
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
