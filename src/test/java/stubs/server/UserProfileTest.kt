package stubs.server

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import it.subito.userprofile.impl.UserProfileActivity
import it.subito.userprofile.impl.router.UserProfileRouterImpl
import java.util.Date
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 20: a user's public profile, opened through its router and injected by the app's component, shows what the
 * stub's services hold about the user: the name, the rating with its review count, the live ads counted by the
 * accounts search and, on another user's profile, those ads from the search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class UserProfileTest {

    @get:Rule
    val app = StartedApp()

    /** A seller "Ada" with two live ads and one feedback received; the seller's id. */
    private fun seller(): String {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Red bike","category":"2","type":"sell","price":90}""")
        app.device.postAd(sellerId, """{"title":"Oak table","category":"14","type":"sell","price":40}""")
        app.device.server.trust.leave(
            sellerId,
            Trust.Feedback("7102", "Anna", "BUYER", 0.8f, "Puntuale", "ad1", "Bici", "subito-p2p", false, Date(1_000_000_000_000)),
        )
        return sellerId
    }

    private fun open(userId: String): Activity {
        val intent = UserProfileRouterImpl(RuntimeEnvironment.getApplication()).createIntent(userId, null, null, null)
        return Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().visible().get()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun Activity.texts(): List<String> {
        fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
        // The list's items are composed when it is measured: measured as a frame would (Robolectric draws none).
        val root = composeRoot(window.decorView)?.apply { measureAndLayoutForTest() } ?: return emptyList()
        return generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }
            .flatten().mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }.toList()
    }

    @Test
    fun anotherUsersProfileShowsTheirNameRatingAndAds() {
        val activity = open(seller())

        val expected = listOf("Ada", "1 review", "2 ads online", "Red bike", "Oak table")
        runCatching { waitUntil { activity.texts().containsAll(expected) } }
            .onFailure { throw AssertionError("shown: ${activity.texts()}", it) }
    }

    @Test
    fun theOwnProfileLeavesTheAdsOut() {
        val sellerId = seller()
        app.startLoggedIn("seller@example.org", "secret123")
        val activity = open(sellerId)

        waitUntil { activity.texts().containsAll(listOf("Ada", "1 review", "2 ads online")) }
        val shown = activity.texts()
        check("Red bike" !in shown && "Online ads" !in shown) { shown.toString() }
    }
}
