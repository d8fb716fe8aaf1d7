package it.subito.transactions.impl.actions.requestpurchase

import android.view.View
import it.subito.common.ui.widget.CactusPriceTextField
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxPageTest
import it.subito.transactions.impl.actions.shortrequestpurchase.BuyerPurchaseRequestFragment
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import stubs.server.waitUntil

/**
 * The buyer of a transaction just opened on the seller's ad opens the price offer ("buy now" routes to it), types
 * 80 € and continues: the purchase request page shows the gateway's prices previewed at the offered price (in cents).
 */
class BuyerPurchaseCreationPageTest : TrxPageTest() {

    @Test
    fun theBuyerOffersAPriceAndTheRequestPageShowsIt() {
        val (_, activity) = parties.startNewBuyerPage(app, "request_purchase") { openRequestPurchase(true) }
        val page = parties.page(activity) as BuyerPurchaseCreationFragment
        waitUntil { page.presenter.selectedPrice != null }

        val root = page.requireView()
        root.requireViewById<CactusPriceTextField>(R.id.priceField).setPriceNumber("80")
        val continueButton = root.requireViewById<View>(R.id.continueButton)
        waitUntil { continueButton.isEnabled }
        continueButton.performClick()

        // The page waits 200 ms before it goes on: the main looper's clock moves on.
        waitUntil {
            ShadowLooper.idleMainLooper(100, MILLISECONDS)
            (runCatching { parties.page(activity) }.getOrNull() as? BuyerPurchaseRequestFragment)
                ?.presenter?.currentState()?.prices?.item?.amount == 8000
        }
    }
}
