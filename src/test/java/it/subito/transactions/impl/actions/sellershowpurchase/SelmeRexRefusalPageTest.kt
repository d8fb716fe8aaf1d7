package it.subito.transactions.impl.actions.sellershowpurchase

import android.widget.Button
import androidx.navigation.fragment.findNavController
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
 * Job 39: the seller refuses the buyer's purchase request from the refusal page: the stub's transaction is refused
 * and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class SelmeRexRefusalPageTest {

    @get:Rule
    val app = StartedApp()

    /** The choreographer's pause outlives the test in Robolectric's shadows: the next tests need their frames. */
    @After
    fun drawFramesAgain() = ShadowChoreographer.setPaused(false)

    @Test
    fun theSellerRefusesThePurchaseRequest() {
        val parties = TrxParties(app.device)
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":90}""")
        val component = app.startLoggedIn("seller@example.org", "secret123")
        // The recap page that leads here is not built yet: the screen starts on another seller page of the graph and
        // goes on to the refusal page as the recap's refuse button would.
        val activity = parties.startPage("seller_show_purchase", trxId, component.sessionState.get()) { openSelmeRexCancel() }
        parties.page(activity).findNavController().navigate(R.id.selmeRexRefusalFragment)
        waitUntil { runCatching { parties.page(activity) }.getOrNull() is SelmeRexRefusalFragment }

        // The loader's endless animation would keep an unpaused choreographer drawing while the looper idles.
        ShadowChoreographer.setPaused(true)
        parties.page(activity).requireView().findViewById<Button>(R.id.primaryButton)!!.performClick()
        waitUntil { activity.isFinishing }

        assertEquals("PURCHASE_REFUSED", parties.state(trxId))
    }
}
