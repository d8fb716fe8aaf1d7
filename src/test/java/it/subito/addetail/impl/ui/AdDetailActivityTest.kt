package it.subito.addetail.impl.ui

import ads2.UrnUtils
import app.core.Either
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.router.AdDetailRouterImpl
import it.subito.lastseenads.impl.SeenAdRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search3.AdSearch
import stubs.server.StartedApp
import stubs.server.composeTexts
import stubs.server.onMainLooper
import stubs.server.viewTexts
import stubs.server.waitFor
import stubs.server.waitUntil

/**
 * Viewing an ad (job 14): the ad page that the listing's tracked intent opens shows the served ad's title and price,
 * and its opened-ad source hands the ad to the component's listeners, so the ad goes into the signed-in buyer's
 * last-seen ads.
 */
@RunWith(RobolectricTestRunner::class)
class AdDetailActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theOpenedAdIsInjectedAndKeptAsSeen() {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        val urn = app.device.postAd(sellerId, """{"title":"Oak table","category":"14","type":"sell","price":120}""")
        val buyerId = app.device.signUpAndLogIn("buyer@example.org", "secret123")
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        val search = app.device.searchDataSource()
        val listed = onMainLooper { search.insertItem(AdSearch(keyword = "oak"), null, 20) }
        val listId = UrnUtils.getListId((listed as Either.Right).value.ads!!.single().urn!!)!!
        val ad = (onMainLooper { search.deleteItem(UrnUtils.toListUrn(listId)) } as Either.Right).value

        val intent = AdDetailRouterImpl(RuntimeEnvironment.getApplication()).createTrackedIntent(ad, TrackingData("listing", null))
        val page = Robolectric.buildActivity(AdDetailActivity::class.java, intent).setup().get()
        page.waitFor { (page.window.decorView.viewTexts() + page.composeTexts()).containsAll(listOf("Oak table", "120\u00a0€")) }

        val seen = (component.seenAdRepository as SeenAdRepositoryImpl).dao
        waitUntil { runBlocking { seen.observeSeenAds(buyerId).first() }.isNotEmpty() }
        assertEquals(listOf(urn), runBlocking { seen.observeSeenAds(buyerId).first() }.map { it.urn })
    }
}
