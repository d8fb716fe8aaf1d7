package it.subito.listing.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.singletons.Item
import app.feed.item.SearchIntentProvider.SearchEntry
import app.search.api.SearchesApi
import com.google.android.material.snackbar.Snackbar
import it.subito.R
import it.subito.listing.ui.home.ListingActivity
import it.subito.listing.ui.home.ListingRouterImpl
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginActivity
import it.subito.savedsearches.impl.BadgeMapperImpl
import it.subito.savedsearches.impl.SavedSearchesRemoteDataSourceImpl
import it.subito.search.api.listing.SearchSource
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * Browsing search results: the results page, opened as the listing router opens it and injected by the app's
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
        val activity = openResults("bike")

        val list = activity.findViewById<RecyclerView>(R.id.res_0x7f0a08c2)!!
        waitUntil { "Mountain bike" in texts(list) }
        val shown = texts(list)
        assertEquals(listOf(true, true, false), listOf("Red bike", "Mountain bike", "Sofa").map { it in shown })
    }

    /** A search that finds nothing shows the offer to save it, under its button's own label. */
    @Test
    fun aSearchWithoutResultsOffersToSaveIt() {
        val button = openResults("bike").findViewById<TextView>(R.id.stage_message_button)!!
        waitUntil { button.isShown }
        assertEquals("Save search", button.text.toString())
    }

    /** Saving a search from the results' bell: a guest logs in first, and the login's answer saves the search. */
    @Test
    fun aGuestSavesTheSearchFromTheBellAfterLoggingIn() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        // the bell shows only over results
        app.device.postAd(userId, """{"title":"Red bike","category":"41","type":"sell"}""")
        val activity = openResults("bike")
        val bell = activity.findViewById<View>(R.id.res_0x7f0a03e0)!!
        waitUntil { bell.isShown }
        bell.performClick()

        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component?.className)
        app.device.logInApp(app.component, "ada@example.org", "secret123")
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("claim", AuthenticationSource.SAVED_SEARCHES_ADD))

        val saved = SavedSearchesRemoteDataSourceImpl(app.device.retrofit.create(SearchesApi::class.java), app.device.session, Item(), BadgeMapperImpl())
        waitUntil { onMainLooper { saved.fetchAll() }.getRight()?.map { it.adSearch.keyword } == listOf("bike") }
        // the page confirms with a snackbar; it shows (its animation starts) while this test's app still runs
        waitUntil { snackbarShown(activity.window.decorView) }
    }

    /** The results follow a login: the user's favourite ad shows its heart on once the app logs in, the page open. */
    @Test
    fun theUsersFavouriteShowsOnceTheAppLogsIn() {
        val (_, urn, buyerId) = app.device.sellerAdAndBuyer()
        app.device.http.newCall(Request.Builder().url(app.device.server.baseUrl() + "v1/favorites/search/users/$buyerId/items")
            .post("""{"urn":"$urn"}""".toRequestBody()).build()).execute().close()
        val list = openResults("bike").findViewById<RecyclerView>(R.id.res_0x7f0a08c2)!!
        waitUntil { "Red bike" in texts(list) }
        assertEquals(0, hearts(list))

        app.device.logInApp(app.component, "buyer@example.org", "secret123")
        waitUntil { hearts(list) == 1 }
    }

    /** The results page as the listing router opens it for a typed [keyword]. */
    private fun openResults(keyword: String): ListingActivity {
        val start = ListingRouterImpl(RuntimeEnvironment.getApplication())
            .createIntent(SearchEntry.WithSearch(AdSearch(keyword = keyword), SearchSource.AUTOCOMPLETE_SEARCH))
        return Robolectric.buildActivity(ListingActivity::class.java, start).setup().visible().get()
    }

    /** How many hearts in [view] show their ad as a favourite. */
    private fun hearts(view: View): Int = when (view) {
        is ViewGroup -> (0 until view.childCount).sumOf { hearts(view.getChildAt(it)) }
        else -> if (view.tag == R.drawable.ic_favorite_on) 1 else 0
    }

    /** Whether [view] or a view in it is a snackbar that shows. */
    private fun snackbarShown(view: View): Boolean = when (view) {
        is Snackbar.SnackbarLayout -> view.isShown
        is ViewGroup -> (0 until view.childCount).any { snackbarShown(view.getChildAt(it)) }
        else -> false
    }

    /** The texts that [view] and the views in it show. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
