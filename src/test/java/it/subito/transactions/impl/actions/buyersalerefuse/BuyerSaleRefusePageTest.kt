package it.subito.transactions.impl.actions.buyersalerefuse

import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxParties
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StartedApp
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * The buyer opens the refusal page of the seller's offer, as the transactions screen's router opens it, and
 * refuses: the stub's transaction is refused and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class BuyerSaleRefusePageTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theBuyerRefusesTheSellersOfferFromTheRefusalPage() {
        val parties = TrxParties(app.device)
        val trxId = parties.open()
        parties.seller()
        parties.act(trxId, "seller_request_purchase", """{"item_price":80}""")
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        val activity = parties.startPage("buyer_sale_refuse", trxId, component.sessionState.get()) { openBuyerSaleRefuse() }
        val page = parties.page(activity) as BuyerSaleRefuseFragment
        waitUntil { activity.getString(R.string.transaction_refuse_offer_page_title) in activity.composeTexts() }

        page.dispatchViewIntent(BuyerSaleRefuseViewIntent.OnButtonClick)
        // The page waits 500 ms before it sends: the main looper's clock moves on.
        waitUntil { ShadowLooper.idleMainLooper(100, MILLISECONDS); activity.isFinishing }

        assertEquals("PURCHASE_REFUSED", parties.state(trxId))
    }
}
