package it.subito.selvora.impl.filtersactivity

import ads.labels.FilterOptionFiltersRowItem
import ads.labels.UriOptionFiltersRowItem
import app.event.OneShotValue
import it.subito.selvora.api.bottomsheet.FilterSelection
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search3.AdSearch
import search3.RangeSearchFilter
import search3.fromBytes
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Filtering the results (job 9): the filters of a search's category, the count of the edited search from the
 * stub's search, and the edited search as the screen's result.
 */
@RunWith(RobolectricTestRunner::class)
class SelvoRaModelTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun showsTheCategorysFiltersCountsTheEditedSearchAndReturnsIt() {
        val seller = app.device.signUpAndLogIn("seller@example.org", "secret123")
        for ((title, category, price) in listOf(Triple("Red bike", "2", 90), Triple("Old car", "2", 400), Triple("Van", "2", 1200), Triple("Oak table", "14", 40))) {
            app.device.postAd(seller, """{"title":"$title","category":"$category","type":"sell","price":$price}""")
        }
        val model = app.component.selvoRaModel(AdSearch(categories = listOf("2")))
        fun state() = model.viewStateSource.value!!

        waitUntil { state().count == 3 }
        assertEquals("2", state().filters.filterIsInstance<UriOptionFiltersRowItem>().single { it.uri == "/category" }.value)
        val price = state().filters.filterIsInstance<FilterOptionFiltersRowItem>().single { it.filterName == "/price" }
        assertEquals("Prezzo (€)", price.label)

        // the price range sheet's pick: from 400
        model.viewIntentObserver.onChanged(OneShotValue(SelvoRaViewIntent.RangeFilterSelected(price, FilterSelection("400", "400 €"), null)))
        waitUntil { state().count == 2 }
        val effects = mutableListOf<SelvoRaEffect>()
        model.sideEffectLiveData.observeForever { it.getContentIfNotHandled()?.let(effects::add) }
        model.viewIntentObserver.onChanged(OneShotValue(SelvoRaViewIntent.ApplyParamsClick))

        val result = (effects.single() as SelvoRaEffect.ApplyParamsEffect).intent.getByteArrayExtra("ad_search")!!.fromBytes()
        assertEquals(listOf("2"), result.categories)
        assertEquals(mapOf("ps" to "400"), (result.searchFilters.single() as RangeSearchFilter).properties)
    }
}
