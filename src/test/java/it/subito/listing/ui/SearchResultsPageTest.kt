package it.subito.listing.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.item.SearchIntentProvider.SearchEntry
import it.subito.R
import it.subito.listing.ui.home.ListingActivity
import it.subito.listing.ui.home.ListingRouterImpl
import it.subito.search.api.listing.SearchSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import search3.AdSearch
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Browsing search results (job 8): the results page, opened as the listing router opens it and injected by the app's
 * component, lists the replacement server's ads that match the search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h6000dp")
class SearchResultsPageTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theResultsShowTheMatchingAds() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        for ((title, category) in listOf("Red bike" to "41", "Mountain bike" to "41", "Sofa" to "14")) {
            app.device.postAd(userId, """{"title":"$title","category":"$category","type":"sell"}""")
        }
        val start = ListingRouterImpl(RuntimeEnvironment.getApplication())
            .createIntent(SearchEntry.WithSearch(AdSearch(keyword = "bike"), SearchSource.AUTOCOMPLETE_SEARCH))
        val activity = Robolectric.buildActivity(ListingActivity::class.java, start).setup().visible().get()

        val list = activity.findViewById<RecyclerView>(R.id.res_0x7f0a08c2)!!
        waitUntil { "Mountain bike" in texts(list) }
        val shown = texts(list)
        assertEquals(listOf(true, true, false), listOf("Red bike", "Mountain bike", "Sofa").map { it in shown })
    }

    /** The texts that [view] and the views in it show. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
