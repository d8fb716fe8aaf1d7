package stubs.server

import it.subito.textualreview.impl.TextualReviewsActivity
import it.subito.textualreview.impl.router.TextualReviewsRouterImpl
import java.util.Date
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A seller's reviews page, opened through its router and injected by the app's component, shows the
 * texts of the feedback the seller received on the trust service, with the seller's name and the count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class TextualReviewsPageTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theReviewsPageShowsTheTextsTheSellerReceived() {
        val server = app.device.server
        server.usersById["7101"] = StubServer.User("7101", "seller@example.org", "x", "Carla")
        server.trust.leave("7101", Trust.Feedback("7102", "Anna", "BUYER", 1f, "Puntuale e gentile", "ad1", "Bici", "subito-p2p", false, Date(1_000_000_000_000)))
        server.trust.leave("7101", Trust.Feedback("7103", "Bruno", "BUYER", 0.6f, "Tutto ok", "ad2", "Sedia", "subito-p2p", false, Date(1_100_000_000_000)))

        val intent = TextualReviewsRouterImpl(RuntimeEnvironment.getApplication()).createIntent("7101")
        val activity = Robolectric.buildActivity(TextualReviewsActivity::class.java, intent).setup().visible().get()

        waitUntil { "Puntuale e gentile" in activity.composeTexts() }
        val shown = activity.composeTexts()
        check("Tutto ok" in shown) { shown.toString() }
        check("What users say about Carla" in shown) { shown.toString() }
        check("2 reviews" in shown) { shown.toString() }
    }
}
