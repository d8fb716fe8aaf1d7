/*
 * Builds the pro advertiser's bottom block for a company ad served by the stub and waits for its
 * asynchronous loads to show. The shop posts two company ads, and a keyword search isolates one of
 * them. Calling deleteItem on the same data source returns that ad as the detail the factory
 * receives. The test then polls until both the ads-online text and the opening-times view are
 * visible, and checks the count text.
 */
package it.subito.addetail.impl.ui.blocks.advertiser

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ads2.UrnUtils
import app.core.Either
import it.subito.R
import it.subito.addetail.api.router.TrackingData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search3.AdSearch
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * Viewing an ad: the pro advertiser's bottom block, built by the component's factory as the ad detail's
 * block view factory takes it, loads the advertiser's shop and shows its opening times and its ads online (the
 * search's count of the shop's ads).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ProAdvertiserBottomBlockTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theBlockShowsTheShopAndItsAdsOnline() {
        val shopId = app.device.signUpAndLogIn("shop@example.org", "secret123")
        app.device.postAd(shopId, """{"title":"Red bike","category":"2","type":"sell","price":90,"company_ad":true}""")
        app.device.postAd(shopId, """{"title":"Blue bike","category":"2","type":"sell","price":80,"company_ad":true}""")
        val search = app.device.searchDataSource()
        // The keyword matches only the red bike, so single() picks it; the blue bike still counts
        // toward the shop's ads online, giving the expected 2.
        val listed = onMainLooper { search.insertItem(AdSearch(keyword = "red"), null, 20) }
        val listId = UrnUtils.getListId((listed as Either.Right).value.ads!!.single().urn!!)!!
        val ad = (onMainLooper { search.deleteItem(UrnUtils.toListUrn(listId)) } as Either.Right).value

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bottom = app.component.adAdvertiserProBottomViewProvider(activity).createView(ad, TrackingData("listing", null))
        activity.setContentView(bottom)

        val adsOnline = bottom.findViewById<TextView>(R.id.res_0x7f0a00ca)!!
        val openingTimes = bottom.findViewById<View>(R.id.res_0x7f0a073d)!!
        // The text is compared only after polling sees both views visible; on timeout the error
        // message records each view's visibility and the current text.
        runCatching { waitUntil { adsOnline.visibility == View.VISIBLE && openingTimes.visibility == View.VISIBLE } }
            .onFailure { throw AssertionError("ads online ${adsOnline.visibility} '${adsOnline.text}', opening times ${openingTimes.visibility}", it) }
        assertEquals("2 ads online", adsOnline.text.toString())
    }
}
