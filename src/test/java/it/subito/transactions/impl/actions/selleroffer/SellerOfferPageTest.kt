package it.subito.transactions.impl.actions.selleroffer

import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.actions.selleroffer.offer.ElreVikIntent
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferFragment
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferModelImpl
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
 * The seller opens the offer page of a transaction the buyer opened in the transactions screen, as its router
 * opens the seller's offer, and sends a new price: the stub's transaction waits for the buyer, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class SellerOfferPageTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theSellerSendsAnOfferFromTheOfferPage() {
        val parties = TrxParties(app.device)
        val trxId = parties.open()
        val component = app.startLoggedIn("seller@example.org", "secret123")
        val activity = parties.startPage("seller_offer", trxId, component.sessionState.get()) { openSellerOffer() }
        val page = parties.page(activity) as SellerOfferFragment
        val model = page.model as SellerOfferModelImpl
        waitUntil { model.viewState.basePrice == 90 }
        waitUntil { activity.getString(R.string.seller_offer_current_price, 90) in activity.composeTexts() }

        page.dispatchViewIntent(ElreVikIntent.OnPriceChanged(8000))
        page.dispatchViewIntent(ElreVikIntent.OnButtonClick)
        // The page waits 500 ms before it sends: the main looper's clock moves on.
        waitUntil { ShadowLooper.idleMainLooper(100, MILLISECONDS); activity.isFinishing }

        assertEquals("PURCHASE_REQUESTED", parties.state(trxId))
    }
}
