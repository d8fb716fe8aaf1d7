package it.subito.addetail.impl.ui.blocks.advertiser

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ads2.UrnUtils
import app.core.Either
import it.subito.R
import it.subito.addetail.api.router.TrackingData
import it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search3.AdSearch
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.viewTexts
import stubs.server.waitUntil

/**
 * Viewing an ad: the private advertiser's two blocks, built by the component's factories as the ad detail's
 * block view factory takes them, show the served ad's advertiser by name, and the bottom block her counters: the ads
 * online (the search's count) and the ads published (the accounts search's record), whose link opens the published-ads
 * sheet with her ads per category.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class PrivateAdvertiserBlocksTest {

    @get:Rule
    val app = StartedApp()

    /** The seller's two ads (a car, a table), her bike's page's two blocks in an activity. */
    private fun advertiserBlocks(): Triple<AppCompatActivity, View, View> {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Red bike","category":"2","type":"sell","price":90}""")
        app.device.postAd(sellerId, """{"title":"Oak table","category":"14","type":"sell","price":40}""")
        val search = app.device.searchDataSource()
        val listed = onMainLooper { search.insertItem(AdSearch(keyword = "bike"), null, 20) }
        val listId = UrnUtils.getListId((listed as Either.Right).value.ads!!.single().urn!!)!!
        val ad = (onMainLooper { search.deleteItem(UrnUtils.toListUrn(listId)) } as Either.Right).value

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val trackingData = TrackingData("listing", null)
        val top = app.component.adAdvertiserPrivateTopViewBuilder(activity).createView(ad, trackingData)
        val bottom = app.component.adAdvertiserPrivateBottomViewFactory(activity).createView(ad, trackingData)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(top)
            addView(bottom)
        })
        return Triple(activity, top, bottom)
    }

    private fun View.text(id: Int) = findViewById<View>(id)!!.findViewById<TextView>(R.id.res_0x7f0a04e0)?.text?.toString()
    private fun View.name() = findViewById<TextView>(R.id.res_0x7f0a00d3)!!.text.toString()

    @Test
    fun theBlocksShowTheAdvertiserAndHerCounters() {
        val (_, top, bottom) = advertiserBlocks()
        runCatching { waitUntil { top.name() == "Ada" && bottom.name() == "Ada" && bottom.text(R.id.value2) == "2" && bottom.text(R.id.value3) == "2" } }
            .onFailure { throw AssertionError("top ${top.name()}, bottom ${bottom.name()} ${bottom.text(R.id.value2)} ${bottom.text(R.id.value3)}", it) }
    }

    /** The published-ads counter opens the advertiser's sheet: her total in the title, a row per category with its count. */
    @Test
    fun thePublishedAdsLinkOpensTheSheetWithHerAdsPerCategory() {
        val (activity, _, bottom) = advertiserBlocks()
        waitUntil { bottom.text(R.id.value3) == "2" }
        bottom.findViewById<View>(R.id.value3)!!.performClick()

        lateinit var sheet: AdvertiserBottomSheet
        waitUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<AdvertiserBottomSheet>().firstOrNull()
                ?.takeIf { it.isResumed && it.view != null }?.also { sheet = it } != null
        }
        val texts = sheet.requireView().let { view -> waitUntil { view.viewTexts().size > 2 }; view.viewTexts() }
        assertEquals("Published ads: 2", texts.first())
        assertTrue(texts.toString(), texts.containsAll(listOf("Auto", "Arredamento e Casalinghi")))
        assertEquals(listOf("1", "1"), texts.filter { it.isNotEmpty() && it.all(Char::isDigit) })

        sheet.requireView().findViewById<View>(R.id.closeButton)!!.performClick()
        waitUntil { !sheet.isAdded }
    }
}
