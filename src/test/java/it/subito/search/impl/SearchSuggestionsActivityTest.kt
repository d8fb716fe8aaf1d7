package it.subito.search.impl

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.items.ScreenNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search3.AdSearch
import search3.fromBytes
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Entering a query: the suggestions screen, opened as its router opens it and injected by the app's
 * component, lists the replacement server's predictions for the typed text, and a picked one is the search it returns.
 */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionsActivityTest {

    @get:Rule
    val app = StartedApp()

    /** Opens the suggestions from the listing after a signed-in user posted ads of these titles and categories. */
    private fun openWithAds(vararg ads: Pair<String, String>): Pair<SearchSuggestionsActivity, RecyclerView> {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        for ((title, category) in ads) {
            app.device.postAd(userId, """{"title":"$title","category":"$category","type":"sell"}""")
        }
        val start = SearchSuggestionsRouterImpl(RuntimeEnvironment.getApplication())
            .createIntent(AdSearch(), ScreenNavigator.Screen.LISTING)
        val activity = Robolectric.buildActivity(SearchSuggestionsActivity::class.java, start).setup().visible().get()
        return activity to recyclerIn(activity.window.decorView)!!
    }

    @Test
    fun aTypedQueryListsItsPredictionsAndThePickedOneIsReturned() {
        val (activity, list) = openWithAds("Red bike" to "41", "Mountain bike" to "41", "Bike rack" to "5", "Sofa" to "14")

        activity.setQueryText("bike")
        // the bicycles' category first (two of three ads), then the rack's
        waitUntil { list.childCount == 2 }
        list.getChildAt(0).performClick()

        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val search = shadowOf(activity).resultIntent.getByteArrayExtra("ad_search")!!.fromBytes()
        assertEquals("bike" to listOf("41"), search.keyword to search.categories)
    }

    @Test
    fun aClearedQueryListsTheLastSearchAgain() {
        val (activity, list) = openWithAds("Red bike" to "41", "Bike rack" to "5")

        activity.setQueryText("bike")
        waitUntil { list.childCount == 2 }
        activity.setQueryText("")
        waitUntil { list.childCount == 1 }
    }

    private fun recyclerIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerIn(view.getChildAt(it)) }
        else -> null
    }
}
