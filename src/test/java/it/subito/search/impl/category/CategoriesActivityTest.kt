/*
 * Tests the category picker started with a current category of "2". In one test a tapped category
 * sets RESULT_OK. In the other, pressing back sets RESULT_CANCELED. Each result intent is then fed
 * to a filters model, built from the app's component, as a ChangeCategoryResult. The first test
 * checks that the model's category filter changes to the tapped category. The second checks that a
 * cancelled result leaves category "2".
 */
package it.subito.search.impl.category

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import app.event.OneShotValue
import it.subito.networking.models.search.CategorySearchValue
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import search3.AdSearch
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The category picker, started as the filters screen starts it: the category tapped comes back as the
 * result that the filters' model reads into a new search of that category.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h6000dp")
class CategoriesActivityTest {

    /**
     * StartedApp provides the app component that builds the filters model.
     */
    @get:Rule
    val app = StartedApp()

    @Test
    fun theTappedCategoryIsTheResultTheFiltersRead() {
        val start = CategoriesRouterImpl(RuntimeEnvironment.getApplication()).createIntent(CategorySearchValue("c", "2", listOf("2")))
        val activity = Robolectric.buildActivity(CategoriesActivity::class.java, start).setup().visible().get()
        // The picker is the first child of the activity's content view.
        val picker = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as CategoryPickerView
        fun rows() = (0 until picker.childCount).map { picker.getChildAt(it).findViewById<TextView>(2131364476)!! }
        // Rows load after the activity starts, so the test waits until the furniture row appears.
        waitUntil { rows().any { it.text == "Arredamento e Casalinghi" } }
        val furniture = rows().single { it.text == "Arredamento e Casalinghi" }
        furniture.performClick()

        // The result is checked right after the click, without waiting.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val model = app.component.selvoRaModel(AdSearch(categories = listOf("2")))
        model.viewIntentObserver.onChanged(OneShotValue(SelvoRaViewIntent.ChangeCategoryResult(shadowOf(activity).resultIntent)))
        // The tapped row's category appears in the model's state as a category filter row with the
        // value "14".
        waitUntil { model.viewStateSource.value?.filters?.filterIsInstance<ads.labels.UriOptionFiltersRowItem>()?.any { it.uri == "/category" && it.value == "14" } == true }
    }

    @Test
    fun backingOutCancelsAndTheFiltersKeepTheirCategory() {
        val start = CategoriesRouterImpl(RuntimeEnvironment.getApplication()).createIntent(CategorySearchValue("c", "2", listOf("2")))
        val activity = Robolectric.buildActivity(CategoriesActivity::class.java, start).setup().get()
        // onBackPressed is deprecated, hence the suppression.
        @Suppress("DEPRECATION") activity.onBackPressed()

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        val model = app.component.selvoRaModel(AdSearch(categories = listOf("2")))
        fun category() = model.viewStateSource.value?.filters?.filterIsInstance<ads.labels.UriOptionFiltersRowItem>()?.singleOrNull { it.uri == "/category" }?.value
        // The model's initial state is awaited first, so the assertion below compares against a
        // loaded category and not against null.
        waitUntil { category() == "2" }
        model.viewIntentObserver.onChanged(OneShotValue(SelvoRaViewIntent.ChangeCategoryResult(shadowOf(activity).resultIntent)))
        assertEquals("2", category())
    }
}
