package it.subito.transactions.impl.actions.sellershowpurchase

import android.view.View
import android.widget.Button
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.TrxParties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StartedApp
import stubs.server.viewTexts
import stubs.server.waitUntil

/**
 * The seller opens the recap of the buyer's purchase request as the transactions screen's router opens it: it
 * shows the request's price from the gateway. The seller accepts and confirms the sale, or refuses it on the refusal
 * page that the recap opens; the stub's purchase is accepted or refused and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class SelmeRexRecapPageTest {

    @get:Rule
    val app = StartedApp()

    private val parties by lazy { TrxParties(app.device) }

    @After
    fun closeTheScreen() = parties.closeScreen()

    private fun openRecap(price: Int): Triple<String, TrxActivity, View> {
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":$price}""")
        val component = app.startLoggedIn("seller@example.org", "secret123")
        val activity = parties.startPage("seller_show_purchase", trxId, component.sessionState.get()) { openSellerShowPurchase() }
        val root = parties.page(activity).requireView()
        waitUntil { root.requireViewById<View>(R.id.bodyContent).visibility == View.VISIBLE }
        return Triple(trxId, activity, root)
    }

    @Test
    fun theSellerAcceptsThePurchaseRequestFromTheRecap() {
        val (trxId, activity, root) = openRecap(75)
        val shown = root.requireViewById<View>(R.id.transactionSummary).viewTexts()
        check(shown.any { "75" in it }) { shown.toString() }

        root.requireViewById<View>(R.id.acceptButton).performClick()
        root.requireViewById<View>(R.id.confirmButton).performClick()
        waitUntil { activity.isFinishing }

        assertEquals("PURCHASE_ACCEPTED", parties.state(trxId))
    }

    @Test
    fun theSellerRefusesThePurchaseRequestOnTheRefusalPage() {
        val (trxId, activity, recap) = openRecap(90)
        recap.requireViewById<View>(R.id.refuseButton).performClick()
        waitUntil { runCatching { parties.page(activity) }.getOrNull() is SelmeRexRefusalFragment }

        // The loader's endless animation would keep an unpaused choreographer drawing while the looper idles.
        ShadowChoreographer.setPaused(true)
        parties.page(activity).requireView().findViewById<Button>(R.id.primaryButton)!!.performClick()
        waitUntil { activity.isFinishing }

        assertEquals("PURCHASE_REFUSED", parties.state(trxId))
    }
}
