/*
 * Signs up two users on one signed-in device, posts ads for each, then builds the recommender
 * model from a retrofit-backed recommender use case, a search data source over the device's
 * server, the device's session and a tracking listener that writes each report as a line of text.
 * The model starts loading by itself once built, so the test pumps the main looper until its state
 * holds ads. It then checks which titles came back, sends a click on one of them straight to the
 * view intent observer, and compares every recorded report, in order, with the expected lines.
 */
package it.subito.adevintarecommender.impl

import ads2.Ad
import android.content.Intent
import android.os.Looper
import app.event.OneShotValue
import app.intent.IntentFactory
import app.tracking.TrackingListener
import feature.toggles.HoustonTracker
import io.reactivex.schedulers.Schedulers
import it.subito.addetail.api.router.TrackingData
import it.subito.search.impl.SuspendableSearchDataSourceImpl
import it.subito.thread.impl.DefaultDispatcherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInDevice

/**
 * The home feed's recommendations: once the user is logged in, the recommender widget's model
 * asks the recommender for the user, loads the recommended ads by id from the replacement server, and
 * reports the list shown and a click on an ad.
 */
@RunWith(RobolectricTestRunner::class)
class FenleliaRecommenderModelTest {

    /**
     * One device per test instance, opened here and closed in stop, which JUnit runs after each
     * test even when the test fails.
     */
    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun aLoggedInUserIsShownOtherUsersAdsAndTheClickIsReported() {
        // The buyer signs up last, and the assertion below expects only the seller's two titles,
        // so the buyer's own lamp must not be among the ads shown.
        insertAds(device.signUpAndLogIn("seller@example.org", "secret123"), "Red bike", "Sofa")
        insertAds(device.signUpAndLogIn("buyer@example.org", "secret123"), "My own lamp")
        // One line per tracking callback, in the order the callbacks arrive, so the final
        // assertEquals checks their order as well as their text.
        val reports = mutableListOf<String>()
        // The intent factory returns fixed intents that nothing asserts on; the two trampoline
        // schedulers run Rx work at once on the calling thread.
        val model = FenleliaRecommenderModelImpl(
            object : IntentFactory {
                override fun createTrackedIntent(ad: Ad, trackingData: TrackingData) = Intent("ad")
                override fun createIntent(deepLink: String, domain: String, campaign: String?) = Intent("link")
            },
            DefaultDispatcherProvider(),
            RetrieveFenveDexUseCaseImpl(device.retrofit.create(FenveDexApi::class.java), DefaultDispatcherProvider()),
            SuspendableSearchDataSourceImpl(
                device.searchDataSource(),
            ),
            object : TrackingListener {
                override fun reportStart(category: String, name: String, payload: List<Ad>) = Unit
                override fun reportEnd(category: String, name: String, payload: List<Ad>) {
                    // Titles are sorted so the line does not depend on the order the server
                    // returns the ads; here it reads "shown homepage: [Red bike, Sofa]".
                    reports += "shown $name: ${payload.map { it.title }.sorted()}"
                }
                // The expected list shows the click arriving through this callback, with the ad's
                // position in code and "homepage" in errorMessage.
                override fun reportFailure(ad: Ad, code: Int, name: String, errorMessage: String) {
                    reports += "clicked ${ad.title} at $code in $errorMessage"
                }
            },
            device.session,
            Schedulers.trampoline(),
            Schedulers.trampoline(),
            object : HoustonTracker { override fun trackConversion(conversionKey: String, attributes: Map<String, Any>) = Unit },
        )

        // Waits at most ten seconds; on a timeout the loop simply ends and the assertion below
        // fails on an empty set instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (model.state.ads.isEmpty() && System.currentTimeMillis() < deadline) {
            // Idling runs the tasks queued on the main looper, and the short sleep gives work on
            // other dispatcher threads time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Compared as sets, because the order of the recommended ads is not fixed.
        assertEquals(setOf("Red bike", "Sofa"), model.state.ads.map { it.title }.toSet())

        // The ad is picked by its title, and its expected position is read from the same state
        // list below, so the test holds whatever the order.
        val clicked = model.state.ads.first { it.title == "Sofa" }
        model.viewIntentObserver.onChanged(OneShotValue(FenleliaRecommenderViewIntent.AdClick(clicked)))
        assertEquals(
            listOf("shown homepage: [Red bike, Sofa]", "clicked Sofa at ${model.state.ads.indexOf(clicked)} in homepage"),
            reports,
        )
    }

    /**
     * Posts each title as a sell ad in category 14 for the given user id, the id that
     * signUpAndLogIn returns.
     */
    private fun insertAds(userId: String, vararg titles: String) {
        for (title in titles) {
            device.postAd(userId, """{"title":"$title","category":"14","type":"sell"}""")
        }
    }
}
