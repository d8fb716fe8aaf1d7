package it.subito.selvora.impl.bottomsheet.range

import ads.labels.FilterOptionFiltersRowItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.event.OneShotValue
import it.subito.selvora.api.bottomsheet.FilterSelection
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search.SearchMode
import search3.AdSearch
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The price row's range sheet (job 9), injected through the app's component: it lists the category's prices from
 * the stub, and the minimum picked on it, handed back to the filters' model as the screen hands it, narrows the
 * search the stub counts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class RangeSelectionSheetTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theMinimumPickedOnTheSheetNarrowsTheSearch() {
        val seller = app.device.signUpAndLogIn("seller@example.org", "secret123")
        for ((title, price) in listOf("Red bike" to 90, "Old car" to 400, "Van" to 1200)) {
            app.device.postAd(seller, """{"title":"$title","category":"2","type":"sell","price":$price}""")
        }
        val search = AdSearch(categories = listOf("2"))
        val model = app.component.selvoRaModel(search)
        waitUntil { model.viewStateSource.value!!.count == 3 }
        val price = model.viewStateSource.value!!.filters.filterIsInstance<FilterOptionFiltersRowItem>().single { it.filterName == "/price" }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        var picked: Pair<FilterSelection?, FilterSelection?>? = null
        activity.supportFragmentManager.setFragmentResultListener("onRangeValueSelected", activity) { _, result ->
            @Suppress("DEPRECATION")
            picked = result.get("minValueSelected") as FilterSelection? to result.get("maxValueSelected") as FilterSelection?
        }
        val sheet = RangeSelectionFragmentFactory().create(search, SearchMode.AdvancedSearch, price)
        sheet.show(activity.supportFragmentManager, "range")
        waitUntil { sheet.dialog?.window?.decorView?.click("400 €") == true }
        waitUntil { sheet.dialog!!.window!!.decorView.click("selvora general apply button") && picked != null }
        assertEquals(FilterSelection("400", "400 €") to null, picked)

        model.viewIntentObserver.onChanged(OneShotValue(SelvoRaViewIntent.RangeFilterSelected(price, picked!!.first, picked!!.second)))
        waitUntil { model.viewStateSource.value!!.count == 2 }
    }

    /** Taps the first clickable element of the window's compose views that shows [text]; false if none does. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun View.click(text: String): Boolean {
        fun roots(view: View): List<ViewRootForTest> = (view as? ViewRootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }.orEmpty()
        val target = roots(this).flatMap { root ->
            root.measureAndLayoutForTest()
            generateSequence(listOf(root.semanticsOwner.rootSemanticsNode)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
        }.firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: return false
        target.config[SemanticsActions.OnClick].action!!.invoke()
        return true
    }
}
