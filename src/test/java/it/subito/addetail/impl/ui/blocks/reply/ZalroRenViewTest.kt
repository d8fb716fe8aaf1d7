package it.subito.addetail.impl.ui.blocks.reply

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.detail.ActivityLaunchRequest
import it.subito.R
import it.subito.addetail.api.router.TrackingData
import it.subito.transactions.impl.TrxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Viewing an ad: the reply block, injected through the view binder, offers a buyer the contact actions of
 * another user's ad: a shippable ad priced within the purchase range can be bought or get an offer; buying it
 * creates the purchase on the stub and opens the transaction's flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ZalroRenViewTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun aBuyerIsOfferedToBuyOrMakeAnOffer() {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Red bike","category":"10","type":"sell","price":90,"features":{"item_shippable":"1"}}""")
        app.device.signUpAndLogIn("buyer@example.org", "secret123")
        app.startLoggedIn("buyer@example.org", "secret123")
        val ad = app.device.detailOf("bike")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val trackingData = TrackingData("listing", null)
        val block = ZalroRenViewFactory(activity).createZalroRenView(ad, trackingData)
        // as the ad detail screen handles the block's events
        val launched = mutableListOf<Intent>()
        val events = mutableListOf<Any>()
        block.setBlockListener { event ->
            events += event
            if (event is ActivityLaunchRequest) launched += event.intent else block.trackBlock(event, ad, trackingData)
        }
        activity.setContentView(block)

        // the outlined button, then the solid one
        fun shown() = listOf(R.id.res_0x7f0a074d, R.id.res_0x7f0a0968)
            .map { block.findViewById<TextView>(it)!! }
            .filter { it.visibility == View.VISIBLE }
            .map { it.text.toString() }
        runCatching { waitUntil { shown().size == 2 } }.onFailure { throw AssertionError("shown ${shown()}", it) }
        assertEquals(listOf("Buy", "Make an offer"), shown())

        block.findViewById<View>(R.id.res_0x7f0a074d)!!.performClick()
        runCatching { waitUntil { launched.isNotEmpty() } }.onFailure { throw AssertionError("events $events", it) }
        assertEquals(TrxActivity::class.java.name, launched.single().component!!.className)
        assertTrue(launched.single().getStringExtra("INTEGRATION_FLOW_URL")!!.contains("v1/p2p/transactions/"))
    }
}
