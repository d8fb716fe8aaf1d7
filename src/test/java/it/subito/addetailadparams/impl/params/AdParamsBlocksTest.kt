/*
 * Sets the AD_PARAMS_FEATURES remote config defaults and posts a flat with five features. It then
 * lays out the params block from its factory above the param details block from the component. The
 * toggle enables four params and routes furnished to the real-estate chips and energy_class to the
 * energy rows. So the params block lists only rooms and floor, and garden, which is not enabled,
 * appears in neither block. Defaults are reset after the test so the next one starts from empty
 * defaults.
 */
package it.subito.addetailadparams.impl.params

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import app.ad.params.AdParamsViewFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.R
import it.subito.addetailadparams.ui.AdParamView
import it.subito.common.ui.widget.CactusChipTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Viewing an ad: the params blocks, as the ad page's block view factory takes them. The params block lists the
 * served ad's params that the AD_PARAMS_FEATURES toggle enables, as (label, value) rows, less those that the param
 * details block shows for a flat for sale: its real-estate chips and its energy rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class AdParamsBlocksTest {

    @get:Rule
    val app = StartedApp()

    @After
    fun resetToggles() {
        // Empty defaults undo the AD_PARAMS_FEATURES value the test installs.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    @Test
    fun aFlatShowsItsParamsRowsAndItsDetailsApart() {
        // default_params names what the params block may show; real_estate_params and
        // energy_params name the subsets that move to the details block instead.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("AD_PARAMS_FEATURES" to
            """{"default_params":["/rooms","/floor","/furnished","/energy_class"],"real_estate_params":["/furnished"],"energy_params":["/energy_class"]}"""))
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Sunny flat","category":"7","type":"sell","price":90000,
            "features":{"rooms":"3","floor":"2","furnished":"1","energy_class":"B","garden":"no"}}""")
        val ad = app.device.detailOf("flat")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val params = AdParamsViewFactory(activity).createView(ad)
        val details = app.component.adParamDetailsViewFactory(activity).createView(ad)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(params)
            addView(details)
        })

        // Only direct AdParamView children count as rows; each yields its primary and secondary
        // text, the label and then the value.
        fun rows(block: android.view.ViewGroup) = block.children.filterIsInstance<AdParamView>().map {
            it.findViewById<TextView>(R.id.primary_text)!!.text.toString() to it.findViewById<TextView>(R.id.secondary_text)!!.text.toString()
        }.toList()
        assertEquals("Details", params.findViewById<TextView>(R.id.res_0x7f0a009d)!!.text.toString())
        assertEquals(listOf("rooms" to "3", "floor" to "2"), rows(params))
        // The details block fills asynchronously, unlike the params block read just above, so it
        // is polled before its rows are compared.
        waitUntil { rows(details).isNotEmpty() }
        assertEquals(listOf("energy_class" to "B"), rows(details))
        assertEquals(listOf("furnished"), details.children.filterIsInstance<CactusChipTextView>().map { it.text.toString() }.toList())
    }
}
