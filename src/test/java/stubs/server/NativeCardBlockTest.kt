package stubs.server

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads.banner.PagePlacement
import app.externalservices.ExternalServicesViewFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import it.subito.R
import it.subito.common.ui.widget.CactusTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Viewing an ad: the native card blocks, as the component builds them for the ad page's block view factory.
 * The startup hook stores the gateway's campaigns; a card block shows the campaign published for the ad's category at
 * its position,. An ad of another category
 * gets no card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class NativeCardBlockTest {

    @get:Rule
    val app = StartedApp()

    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @After
    fun resetToggles() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    /** Publishes a card for the bikes' category (10) below the description and a link, starts the app and waits for the hook. */
    private fun startWithBikeCampaign() {
        app.device.server.listings.campaigns += JsonParser.parseString(
            """{"id":8,"name":"Bike loans","pulse_id":"bike-loan","started_at":"2020-01-01T00:00:00+01:00",
               "status":"activated","touch_point":{"page":"AD_DETAIL","position":"BELOW_DESCRIPTION"},
               "metadata":{"categories":["10"],"properties":["android"]},
               "layout":{"type":"LINK","item":{"action":"Compare bike loans","url":"https://loans.example/bikes"}},"advertiser":"Partner Bank"}""",
        ).asJsonObject
        app.device.server.listings.campaigns += JsonParser.parseString(
            """{"id":7,"name":"Bike insurance","pulse_id":"bike-ins","started_at":"2020-01-01T00:00:00+01:00",
               "status":"activated","touch_point":{"page":"AD_DETAIL","position":"BELOW_DESCRIPTION"},
               "metadata":{"categories":["10"],"properties":["android"]},
               "layout":{"type":"CARD_BLOCK","item":{"action":"Get a quote","title":"Insure your bike",
                 "description":"From 5 a month","url":"https://partner.example/quote?ad={ad_id}"}},
               "advertiser":"Partner Insurance"}""",
        ).asJsonObject
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("HEBE_V2_ENABLED" to "true"))
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Red bike","category":"10","type":"sell","price":90}""")
        app.device.postAd(sellerId, """{"title":"Old stamp","category":"21","type":"sell","price":5}""")
        app.startLoggedIn("seller@example.org", "secret123")
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("campaigns", 0)
        waitUntil { stored.contains("CAMPAIGNS_V2_PREFS") }
    }

    private fun cardOf(keyword: String): View {
        val ad = app.device.detailOf(keyword)
        val card = app.component.detailCardBlockNativeViewFactory(activity).createView(ad, PagePlacement.DetailCardBelowDescription)
        activity.setContentView(card)
        return card
    }

    @Test
    fun theAdsCampaignShows() {
        startWithBikeCampaign()
        val card = cardOf("bike")

        waitUntil { card.findViewById<View>(R.id.detail_card_vip_subtitle_text)?.isShown == true }
        assertEquals("Insure your bike", card.findViewById<CactusTextView>(R.id.detail_card_vip_subtitle_text)!!.text.toString())
        assertEquals("From 5 a month", card.findViewById<CactusTextView>(R.id.detail_card_vip_title_text)!!.text.toString())

    }

    /** The external services block lists the ad's LINK campaigns; a tap opens the campaign's link. */
    @Test
    fun theAdsLinkShowsInTheExternalServicesBlock() {
        startWithBikeCampaign()
        val block = ExternalServicesViewFactory(activity).createView(app.device.detailOf("bike"))
        activity.setContentView(block)

        val link = block.findViewById<android.widget.TextView>(R.id.res_0x7f0a00ac)!!
        assertEquals("Compare bike loans", link.text.toString())
        link.performClick()
        // no browser is installed: the link opens in the browsers' chooser
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals("https://loans.example/bikes", chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.data.toString())
        assertEquals(View.GONE, ExternalServicesViewFactory(activity).createView(app.device.detailOf("stamp")).visibility)
    }

    @Test
    fun anAdOfAnotherCategoryGetsNoCard() {
        startWithBikeCampaign()
        val card = cardOf("stamp")

        // the campaign's load ends before the view would show: the bike's card shows in the same idle passes
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(View.GONE, card.visibility)
        assertEquals(null, card.findViewById<View>(R.id.detail_card_vip_subtitle_text))
    }
}
