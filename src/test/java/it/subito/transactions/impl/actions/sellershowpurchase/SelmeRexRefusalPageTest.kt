package it.subito.transactions.impl.actions.sellershowpurchase

import android.view.View
import android.widget.Button
import it.subito.transactions.impl.R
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
import stubs.server.waitUntil

/**
 * Job 39: the seller refuses the buyer's purchase request from its recap, on the refusal page that the recap opens:
 * the stub's transaction is refused and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class SelmeRexRefusalPageTest {

    @get:Rule
    val app = StartedApp()

    private val parties by lazy { TrxParties(app.device) }

    @After
    fun closeTheScreen() = parties.closeScreen()

    @Test
    fun theSellerRefusesThePurchaseRequest() {
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":90}""")
        val component = app.startLoggedIn("seller@example.org", "secret123")
        // The recap of the request leads here: its refuse button opens the refusal page.
        val activity = parties.startPage("seller_show_purchase", trxId, component.sessionState.get()) { openSellerShowPurchase() }
        val recap = parties.page(activity).requireView()
        waitUntil { recap.requireViewById<View>(R.id.bodyContent).visibility == View.VISIBLE }
        recap.requireViewById<View>(R.id.refuseButton).performClick()
        waitUntil { runCatching { parties.page(activity) }.getOrNull() is SelmeRexRefusalFragment }

        // The loader's endless animation would keep an unpaused choreographer drawing while the looper idles.
        ShadowChoreographer.setPaused(true)
        parties.page(activity).requireView().findViewById<Button>(R.id.primaryButton)!!.performClick()
        waitUntil { activity.isFinishing }

        assertEquals("PURCHASE_REFUSED", parties.state(trxId))
    }
}
