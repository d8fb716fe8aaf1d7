package stubs.server

import it.subito.complaint.impl.navigation.ComplaintRouterImpl
import it.subito.complaint.impl.presentation.ComplaintComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Reporting an ad (job 18): the complaint router's intent opens ComplaintComposeActivity on the reasons of the
 * complaint toggle; the signed-in user picks one, types the description and sends it; the gateway keeps the report
 * with the reason, the trimmed text and the user, and the sent page shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ComplaintComposeActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun aReasonAndADescriptionSentThroughTheScreenReachTheGateway() {
        val (_, urn, buyerId) = app.device.sellerAdAndBuyer()
        app.startLoggedIn("buyer@example.org", "secret123")
        val intent = ComplaintRouterImpl(RuntimeEnvironment.getApplication()).createIntent(urn, "41")
        val activity = Robolectric.buildActivity(ComplaintComposeActivity::class.java, intent).setup().visible().get()

        waitUntil { activity.composeClick("Tentativo di truffa") }
        waitUntil { "Description" in activity.composeTexts() }
        activity.composeType(0, "Asks for a wire transfer ")
        waitUntil { "Asks for a wire transfer " in activity.composeTexts() }
        waitUntil { activity.composeClick("Send") }
        waitUntil { "Report sent" in activity.composeTexts() }

        val stored = app.device.server.listings.complaints.single()
        assertEquals(listOf(urn, "FRAUD", "Asks for a wire transfer", buyerId),
            listOf("ad_urn", "reason", "description", "user_id").map { stored.get(it).asString })
        waitUntil { activity.composeClick("Back to the ad") }
        waitUntil { activity.isFinishing }
    }
}
