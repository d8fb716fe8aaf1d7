/*
 * Drives the link-opening path end to end on a started app rule. A seller posts an ad, and a
 * keyword search on the stub yields its list id. The router then builds the link intent for that
 * id, and Robolectric launches the loader activity with it. The test polls the activity's shadow
 * for the next started activity. It checks that this activity targets the ad page class, that it
 * carries the serialized ad in its "key_ad" extra, and that the loader is finishing.
 */
package it.subito.addetail.impl.ui.adloader

import android.content.Intent
import ads2.UrnUtils
import app.core.Either
import it.subito.ad.api.ads.deserializeAd
import it.subito.addetail.impl.router.AdDetailRouterImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search3.AdSearch
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * Viewing an ad from a link: the ad detail router's link intent opens the injected loader screen, which loads the
 * stub's ad and hands it to the ad page, then closes.
 */
@RunWith(RobolectricTestRunner::class)
class AdDetailLoaderActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun aLinkOpensTheLoadedAdsPage() {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Oak table","category":"14","type":"sell"}""")
        val search = app.device.searchDataSource()
        val listed = onMainLooper { search.insertItem(AdSearch(keyword = "oak"), null, 20) }
        // The keyword search must return exactly one ad, or single() throws; that ad's urn is
        // reduced to the list id the link carries.
        val listId = UrnUtils.getListId((listed as Either.Right).value.ads!!.single().urn!!)!!

        val link = AdDetailRouterImpl(RuntimeEnvironment.getApplication())
            .createIntent(listId, "https://www.example.org/arredamento/oak-table-$listId.htm", null)
        val loader = Robolectric.buildActivity(AdDetailLoaderActivity::class.java, link).setup().get()
        var opened: Intent? = null
        // The loader starts its activity only after an asynchronous load, so the next started
        // intent is polled until one appears rather than read once after setup.
        waitUntil {
            opened = shadowOf(loader).nextStartedActivity
            opened != null
        }
        assertEquals("it.subito.addetail.impl.ui.AdDetailActivity", opened!!.component!!.className)
        assertEquals("Oak table", opened!!.getByteArrayExtra("key_ad")!!.deserializeAd().title)
        assertTrue(loader.isFinishing)
    }
}
