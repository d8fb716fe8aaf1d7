package it.subito.transactions.impl.actions.trackshipment

import android.webkit.WebView
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxParties
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The buyer of a shipped item opens the tracking page, as the transactions screen's router opens it: the
 * page loads the courier's tracking link that the stub gives for the transaction.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class TrackShipmentPageTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theBuyerTracksTheShippedItem() {
        val parties = TrxParties(app.device)
        val trxId = parties.open()
        parties.paid(trxId)
        parties.act(trxId, "confirm_shipment")
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        val activity = parties.startPage("track_shipment", trxId, component.sessionState.get()) { openTrackShipment() }
        val webView = activity.findViewById<WebView>(R.id.webView)!!

        waitUntil { shadowOf(webView).lastLoadedUrl == app.device.server.baseUrl() + "tracking/$trxId" }
    }
}
