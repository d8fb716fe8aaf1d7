package stubs.server

import ads2.UrnUtils
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.tracking.event.TrackingEvent
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent
import di.factories.PickABuyerToggle
import feature.toggles.NoOpToggleProvider
import it.subito.trust.impl.TrustGuardedInitializer
import it.subito.trust.impl.feedback.FeedbackInputDialogFragmentImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Once the seller has picked the buyer of a sold ad (pick-a-buyer on), the My-ads screen opens the
 * rate-the-buyer dialog with the trade's seller token; the dialog shows the feedback service's question, a rating
 * sends the answer, and the buyer gets the seller's feedback; a form already answered shows why it can't be again.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackInputDialogTest {

    @get:Rule
    val app = StartedApp()

    @After
    fun forgetComponent() {
        FeedbackInputComponent.instance = null
    }

    @Test
    fun theSellerRatesTheBuyerInTheDialog() {
        // the app's first event makes the Pulse engine and turns tracking on, as the running app has done before any feedback
        val (sellerId, buyerId) = sellerWithTrade()
        app.component.tracker.track(object : TrackingEvent() {})
        val dialog = openDialog("seller-token")

        waitUntil { dialog.view?.find { (it as? TextView)?.text == "How was the buyer?" } != null }
        dialog.view!!.find { it.contentDescription == "Rating 4 of 4" }!!.let { (it.parent as View).performClick() }
        waitUntil { app.device.server.trust.feedbackOf(buyerId).isNotEmpty() }

        val feedback = app.device.server.trust.feedbackOf(buyerId).single()
        assertEquals(listOf(sellerId, "SELLER", 4f), listOf(feedback.reviewerId(), feedback.reviewerRole(), feedback.score()))
        waitUntil { dialog.view?.find { (it as? TextView)?.text == "Feedback received" }?.isShown == true }
        // the trust SDK's trackers send the form's events to the analytics collector
        waitUntil {
            app.device.server.pulse.events.any { it.getAsJsonObject("provider")?.get("component")?.asString == "trust_reputation" }
        }
    }

    @Test
    fun aFeedbackAlreadyGivenShowsItsScreen() {
        sellerWithTrade()
        app.device.server.trust.answered.add("seller-token")
        val dialog = openDialog("seller-token")

        waitUntil { dialog.view?.find { (it as? TextView)?.text == "Feedback already left" }?.isShown == true }
    }

    /** A seller's ad whose buyer was picked (the trade's tokens are "seller-token" and "buyer-token"), the app logged in as the seller; the seller's and buyer's ids. */
    private fun sellerWithTrade(): Pair<String, String> {
        val (sellerId, urn, buyerId) = app.device.sellerAdAndBuyer()
        val component = app.startLoggedIn("seller@example.org", "secret123")
        val adId = UrnUtils.getAdId(urn)!!
        app.device.server.trust.trades[adId] = Trust.Trade(sellerId, buyerId, adId, "subito-pick-a-buyer", "Red bike", "seller-token", "buyer-token")
        // the ad actions set up the feedback form's component before the buyer is picked (pick-a-buyer on)
        TrustGuardedInitializer(
            component.trustConfig,
            component.feedbackInputConfig,
            PickABuyerToggle(NoOpToggleProvider, remoteConfig("""{"is_enabled":true,"categories":["41"]}""")),
        ).initialize()
        return sellerId to buyerId
    }

    /** Opens the rate-the-buyer dialog for a trade token, as the My-ads screen does. */
    private fun openDialog(userToken: String): FeedbackInputDialogFragmentImpl {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        return FeedbackInputDialogFragmentImpl().apply {
            arguments = bundleOf("user_token" to userToken)
            show(activity.supportFragmentManager, "feedback-input-dialog")
        }
    }
}
