package stubs.server

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
 * Job 21: a seller's reviews page, opened through its router and injected by the app's component, shows the
 * texts of the feedback the seller received on the trust service, with the seller's name and the count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class TextualReviewsPageTest {

    @get:Rule
    val app = StartedApp()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theReviewsPageShowsTheTextsTheSellerReceived() {
        val server = app.device.server
        server.usersById["7101"] = StubServer.User("7101", "seller@example.org", "x", "Carla")
        server.trust.leave("7101", Trust.Feedback("7102", "Anna", "BUYER", 1f, "Puntuale e gentile", "ad1", "Bici", "subito-p2p", false, Date(1_000_000_000_000)))
        server.trust.leave("7101", Trust.Feedback("7103", "Bruno", "BUYER", 0.6f, "Tutto ok", "ad2", "Sedia", "subito-p2p", false, Date(1_100_000_000_000)))

        val intent = TextualReviewsRouterImpl(RuntimeEnvironment.getApplication()).createIntent("7101")
        val activity = Robolectric.buildActivity(TextualReviewsActivity::class.java, intent).setup().visible().get()

        fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
        fun texts(): List<String> {
            val root = composeRoot(activity.window.decorView) ?: return emptyList()
            return generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }
                .flatten().mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }.toList()
        }
        // The list's items are composed when it is measured: the test measures it as a frame would (Robolectric draws none).
        waitUntil { composeRoot(activity.window.decorView)?.measureAndLayoutForTest(); "Puntuale e gentile" in texts() }
        val shown = texts()
        check("Tutto ok" in shown) { shown.toString() }
        check("What users say about Carla" in shown) { shown.toString() }
        check("2 reviews" in shown) { shown.toString() }
    }
}
