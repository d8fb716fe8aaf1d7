package stubs.server

import android.app.Activity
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
 * A user's public profile, opened through its router and injected by the app's component, shows what the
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

    @Test
    fun anotherUsersProfileShowsTheirNameRatingAndAds() {
        val activity = open(seller())

        val expected = listOf("Ada", "1 review", "2 ads online", "Red bike", "Oak table")
        runCatching { waitUntil { activity.composeTexts().containsAll(expected) } }
            .onFailure { throw AssertionError("shown: ${activity.composeTexts()}", it) }
    }

    @Test
    fun theOwnProfileLeavesTheAdsOut() {
        val sellerId = seller()
        app.startLoggedIn("seller@example.org", "secret123")
        val activity = open(sellerId)

        waitUntil { activity.composeTexts().containsAll(listOf("Ada", "1 review", "2 ads online")) }
        val shown = activity.composeTexts()
        check("Red bike" !in shown && "Online ads" !in shown) { shown.toString() }
    }
}
