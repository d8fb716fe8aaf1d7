package stubs.server

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.detail.ActivityLaunchRequest
import app.detail.SealedBlock
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.R
import it.subito.complaint.impl.presentation.ComplaintComposeActivity
import it.subito.complaint.impl.presentation.block.AdComplaintView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Reporting an ad: the ad page's report block opens ComplaintComposeActivity, through the complaint router, on
 * the reasons of the complaint toggle; the signed-in user picks one, types the description and sends it; the gateway
 * keeps the report with the reason, the trimmed text and the user, and the sent page shows. Where the complaint toggle
 * lets visitors report, a visitor's report carries the e-mail they leave once they accept the privacy notice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ComplaintComposeActivityTest {

    @get:Rule
    val app = StartedApp()

    @After
    fun resetToggles() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    /** Taps the ad page's report link for [ad] (the block of the page); the complaint screen it opens. */
    private fun openComplaint(ad: ads2.Ad): ComplaintComposeActivity {
        val block = AdComplaintView(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        val opened = mutableListOf<SealedBlock>()
        block.setBlockListener { opened += it }
        block.bindAd(ad)
        block.findViewById<View>(R.id.verticalText)!!.performClick()
        val intent = (opened.single() as ActivityLaunchRequest).intent
        return Robolectric.buildActivity(ComplaintComposeActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun theAdPagesReportReachesTheGatewayThroughTheScreens() {
        val (_, _, buyerId) = app.device.sellerAdAndBuyer()
        app.startLoggedIn("buyer@example.org", "secret123")
        val ad = app.device.detailOf("Red bike")
        val activity = openComplaint(ad)

        waitUntil { activity.composeClick("Tentativo di truffa") }
        waitUntil { "Description" in activity.composeTexts() }
        activity.composeType(0, "Asks for a wire transfer ")
        waitUntil { "Asks for a wire transfer " in activity.composeTexts() }
        waitUntil { activity.composeClick("Send") }
        waitUntil { "Report sent" in activity.composeTexts() }

        val stored = app.device.server.listings.complaints.single()
        assertEquals(listOf(ad.urn, "FRAUD", "Asks for a wire transfer", buyerId),
            listOf("ad_urn", "reason", "description", "user_id").map { stored.get(it).asString })
        waitUntil { activity.composeClick("Back to the ad") }
        waitUntil { activity.isFinishing }
    }

    @Test
    fun aVisitorsReportCarriesTheirEmailWhereTheToggleLetsVisitorsReport() {
        app.device.sellerAdAndBuyer()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("AD_COMPLAINT_CONFIG_TOGGLE" to
            """{"not_logged_enabled":true,"reasons":[{"key":"FRAUD","title":"Tentativo di truffa"}]}"""))
        val ad = app.device.detailOf("Red bike")
        val activity = openComplaint(ad)

        waitUntil { activity.composeClick("Tentativo di truffa") }
        waitUntil { "Description" in activity.composeTexts() }
        activity.composeType(0, "Asks for a wire transfer")
        activity.composeType(1, "visitor@example.org ")
        waitUntil { "visitor@example.org " in activity.composeTexts() }
        assertTrue(activity.composeClick("descriptionPrivacyCheckbox"))
        waitUntil { activity.composeClick("Send") }
        waitUntil { "Report sent" in activity.composeTexts() }

        val stored = app.device.server.listings.complaints.single()
        assertEquals(listOf("FRAUD", "visitor@example.org"), listOf("reason", "email").map { stored.get(it).asString })
        assertTrue(stored.get("user_id").isJsonNull)
    }
}
