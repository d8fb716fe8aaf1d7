package it.subito.selvora.impl.filtersactivity

import android.app.Activity
import androidx.fragment.app.DialogFragment
import it.subito.R
import it.subito.selvora.impl.SelvoRaRouterImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import search3.AdSearch
import search3.RangeSearchFilter
import search3.fromBytes
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * The filters screen, started through its router and injected by the app's component: its search button
 * shows the stub's count of the search, the minimum picked on the price row's sheet narrows that count, and the
 * search button returns the edited search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class SelvoRaActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun thePriceSheetsPickNarrowsTheCountAndTheSearchIsReturned() {
        val seller = app.device.signUpAndLogIn("seller@example.org", "secret123")
        for ((title, category, price) in listOf(Triple("Red bike", "2", 90), Triple("Old car", "2", 400), Triple("Van", "2", 1200), Triple("Oak table", "14", 40))) {
            app.device.postAd(seller, """{"title":"$title","category":"$category","type":"sell","price":$price}""")
        }
        val intent = SelvoRaRouterImpl(RuntimeEnvironment.getApplication()).createIntent(AdSearch(categories = listOf("2")))
        val activity = Robolectric.buildActivity(SelvoRaActivity::class.java, intent).setup().visible().get()
        fun searchButton(count: Int) = activity.getString(R.string.filter_btn_search, count.toString())
        waitUntil { searchButton(3) in activity.composeTexts() }

        // the price row (its sheet opens from the row's value, no price yet)
        waitUntil { activity.composeClick(activity.getString(R.string.cmn_any_value)) }
        val sheet = { activity.supportFragmentManager.findFragmentByTag("range-selection-bottom-sheet-dialog-fragment") as DialogFragment? }
        waitUntil { sheet()?.dialog?.window?.decorView?.composeClick("400 €") == true }
        waitUntil { sheet()!!.dialog!!.window!!.decorView.composeClick(activity.getString(R.string.selvora_general_apply_button)) }
        waitUntil { searchButton(2) in activity.composeTexts() }

        assert(activity.composeClick(searchButton(2)))
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getByteArrayExtra("ad_search")!!.fromBytes()
        assertEquals(listOf("2"), result.categories)
        assertEquals(mapOf("ps" to "400"), (result.searchFilters.single() as RangeSearchFilter).properties)
    }
}
