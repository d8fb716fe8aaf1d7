/*
 * Exercises the loader's view model directly against a signed-in stub device, without an activity.
 * A helper builds the model with a saved state holding the list id and a fixed link. It also
 * passes an intent factory whose tracked-intent method records each ad and tracking pair in a
 * shared list, so the test can read what would have been opened. The found case waits for the
 * first effect and checks the recorded pair. The missing case waits for a state carrying an error
 * message and compares it with the string resource.
 */
package it.subito.addetail.impl.ui.adloader

import ads.source.AdView
import ads.source.AdViewManager
import ads.source.PageSource
import ads2.Ad
import ads2.UrnUtils
import android.content.Context
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import app.ads.banner.PagePlacement
import app.core.Either
import app.intent.IntentFactory
import it.subito.addetail.api.router.TrackingData
import it.subito.resources.impl.AppResourcesProvider
import it.subito.search.impl.search.SearchDataSourceImpl
import it.subito.thread.impl.DefaultDispatcherProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search3.AdSearch
import stubs.server.SignedInDevice
import stubs.server.onMainLooper
import vertical.VerticalInteractor

/**
 * Viewing an ad from a link: the loader asks the replacement server for the ad of the
 * link's list id and hands it, with the deep-link tracking, to the ad detail's intent; an ad that
 * is gone shows the "removed" message.
 */
@RunWith(RobolectricTestRunner::class)
class AdDetailLoaderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val device = SignedInDevice(context)
    /**
     * Filled only by the fake intent factory; it is read with single() right after the found
     * loader's first effect, so it must hold exactly one pair at that point.
     */
    private val opened = mutableListOf<Pair<Ad, TrackingData>>()

    /**
     * The device is a per-instance field, so it is closed after each test.
     */
    @After
    fun stop() = device.close()

    @Test
    fun aLinkedAdIsLoadedAndOpenedOrReportedGone() {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        device.postAd(userId, """{"title":"Oak table","category":"14","type":"sell"}""")
        val search = device.searchDataSource()
        val listed = onMainLooper { search.insertItem(AdSearch(keyword = "oak"), null, 20) }
        val listId = UrnUtils.getListId((listed as Either.Right).value.ads!!.single().urn!!)!!

        val found = loader(search, listId)
        // The effect is awaited only to know that the load has finished; the check reads the
        // recorded pair, and the ten-second timeout turns a stuck load into a failure instead of a
        // hang.
        onMainLooper { withTimeout(10_000) { found.effectFlow.first() } }
        assertEquals("Oak table", opened.single().first.title)
        assertEquals(TrackingData("deep_link", "https://www.example.org/arredamento/oak-table.htm"), opened.single().second)

        // No ad was posted with this list id, so the load finds nothing to serve and the state is
        // expected to carry the error message.
        val gone = loader(search, "999999")
        val state = onMainLooper { withTimeout(10_000) { gone.stateFlow.first { it.errorMessage != null } } }
        assertEquals(context.getString(it.subito.addetail.impl.R.string.deeplink_adv_error), state.errorMessage)
    }

    /**
     * The deepLinkUrl value here reappears as the second field of the tracking data checked in the
     * found case, next to the "deep_link" source.
     */
    private fun loader(search: SearchDataSourceImpl, listId: String) = AdDetailLoaderViewModel(
        context,
        DefaultDispatcherProvider(),
        search,
        SavedStateHandle(mapOf("listId" to listId, "deepLinkUrl" to "https://www.example.org/arredamento/oak-table.htm")),
        object : IntentFactory {
            override fun createTrackedIntent(ad: Ad, trackingData: TrackingData): Intent {
                opened += ad to trackingData
                return Intent()
            }

            override fun createIntent(deepLink: String, domain: String, campaign: String?) = Intent()
        },
        AppResourcesProvider(context),
        object : AdViewManager {
            override fun getAdView(position: Int): AdView? = null
            override fun clear() = Unit
            override fun loadAds(placements: Map<Int, PagePlacement>, source: PageSource) = Unit
            override fun destroy() = Unit
            override fun initialize(context: Context, size: Int) = Unit
        },
        VerticalInteractor(),
    )
}
