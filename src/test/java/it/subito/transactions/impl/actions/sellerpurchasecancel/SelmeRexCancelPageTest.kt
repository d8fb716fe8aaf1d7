package it.subito.transactions.impl.actions.sellerpurchasecancel

import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxParties
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StartedApp
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * The seller opens the cancel page of a purchase they accepted, as the transactions screen's router opens it,
 * and confirms: the stub's transaction is canceled and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class SelmeRexCancelPageTest {

    @get:Rule
    val app = StartedApp()

    private val parties by lazy { TrxParties(app.device) }

    @After
    fun closeTheScreen() = parties.closeScreen()

    @Test
    fun theSellerCancelsAnAcceptedPurchaseFromTheCancelPage() {
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":90}""")
        parties.seller()
        parties.act(trxId, "accept_purchase")
        val component = app.startLoggedIn("seller@example.org", "secret123")
        val activity = parties.startPage("seller_purchase_cancel", trxId, component.sessionState.get()) { openSelmeRexCancel() }
        val page = parties.page(activity) as SelmeRexCancelFragment
        waitUntil {
            activity.getString(R.string.lang_dmb_shared_transaction_seller_cancel_confirmation_title) in activity.composeTexts()
        }

        // The loader's endless animation asks for a frame at every frame, and an unpaused choreographer moves the clock
        // on for each: idling the looper would never end. Paused, it draws a frame only when the test moves the clock.
        ShadowChoreographer.setPaused(true)
        page.dispatchViewIntent(SelmeRexCancelViewIntent.OnButtonClick)
        // The page waits 500 ms before it sends.
        ShadowLooper.idleMainLooper(500, MILLISECONDS)
        waitUntil { activity.isFinishing }

        assertEquals("CANCELED", parties.state(trxId))
    }
}
