package it.subito.savedsearches.impl

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.singletons.Item
import app.search.api.SearchesApi
import it.subito.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import search3.AdSearch
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * The saved searches' page (job 11), injected through the app's component: it lists the searches the user
 * saved on the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class SavedSearchesFragmentTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun listsTheSavedSearches() {
        device.signUpAndLogIn("ada@example.org", "secret123")
        val remote = SavedSearchesRemoteDataSourceImpl(device.retrofit.create(SearchesApi::class.java), device.session, Item(), BadgeMapperImpl())
        onMainLooper { remote.upload(AdSearch(keyword = "bike")) }
        device.logInApp(app.component, "ada@example.org", "secret123")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SavedSearchesFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.childCount == 1 }
        assertEquals("bike", list.getChildAt(0).findViewById<TextView>(R.id.value_text)!!.text.toString())
    }
}
