/*
 * Publishes two editions of one car version on the stub's car catalogue and posts a car ad
 * registered between them. The block is then built straight from its view factory. The ad's
 * registration year and month pick the 2019 edition over the 2022 one. The ad's own ABS feature
 * removes that row, so only the Comfort group's climate control remains. A local texts helper
 * flattens every text view under a view, and the test uses it for both the block and the sheet
 * found by its class-name tag.
 */
package it.subito.addetail.impl.ui.blocks.infocar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ads2.UrnUtils
import app.core.Either
import it.subito.R
import it.subito.addetail.impl.ui.blocks.infocar.view.AdInfocarViewFactory
import it.subito.addetail.impl.ui.blocks.infocar.view.InfocarInfoBottomSheet
import org.junit.Assert.assertFalse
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
 * Viewing an ad: the Infocar block of a car's ad, injected through the view binder, lists the equipment of
 * the car's version (registered in March 2020: the edition out by then) that the ad does not list itself, group by group;
 * its source's logo opens the sheet about the data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class AdInfocarViewTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theBlockListsTheVersionsEquipmentThatTheAdLeavesOut() {
        val cars = app.device.server.cars
        // Edition dated January 2019 with two groups; the June 2022 edition only adds cruise
        // control, which a March 2020 registration must not pick up.
        cars.publish("fiat", "panda", "v42", 2019, 1, mapOf(
            "Comfort" to mapOf("Climate control" to "Dual zone"),
            "Safety" to mapOf("ABS" to "Yes"),
        ))
        cars.publish("fiat", "panda", "v42", 2022, 6, mapOf("Comfort" to mapOf("Cruise control" to "Adaptive")))
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        // The version ties the ad to the published editions, year and month date it as March 2020,
        // and equipment/abs marks ABS as already listed by the ad.
        app.device.postAd(sellerId, """{"title":"Panda","category":"2","type":"sell","price":9000,"features":""" +
            """{"car/version":"v42","year":"2020","month":"3","equipment/abs":"Yes"}}""")
        val search = app.device.searchDataSource()
        val listed = onMainLooper { search.insertItem(AdSearch(keyword = "panda"), null, 20) }
        val listId = UrnUtils.getListId((listed as Either.Right).value.ads!!.single().urn!!)!!
        val ad = (onMainLooper { search.deleteItem(UrnUtils.toListUrn(listId)) } as Either.Right).value

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val block = AdInfocarViewFactory(activity).createView(ad)
        activity.setContentView(block)

        // Recurses depth-first, so texts come in layout order; views that are neither text views
        // nor groups contribute nothing.
        fun View.texts(): List<String> = when (this) {
            is TextView -> listOf(text.toString())
            is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
            else -> emptyList()
        }
        runCatching { waitUntil { block.visibility == View.VISIBLE && block.texts().containsAll(listOf("Comfort", "Climate control", "Dual zone")) } }
            .onFailure { throw AssertionError("visibility ${block.visibility}, texts ${block.texts()}", it) }
        // Safety disappears entirely once its only row, ABS, is dropped; Cruise control belongs
        // only to the newer edition.
        assertFalse(block.texts().toString(), block.texts().any { it in listOf("Safety", "ABS", "Cruise control") })

        // the source's logo opens the sheet that tells where the data come from
        block.findViewById<View>(R.id.res_0x7f0a0092)!!.performClick()
        // The sheet is looked up with its class name as the fragment tag, and counts as open once
        // its view shows the info title.
        waitUntil {
            (activity.supportFragmentManager.findFragmentByTag(InfocarInfoBottomSheet::class.java.name) as? InfocarInfoBottomSheet)
                ?.view?.texts()?.contains(activity.getString(R.string.infocar_info_title)) == true
        }
    }
}
