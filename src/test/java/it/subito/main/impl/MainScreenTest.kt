package it.subito.main.impl

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle.State.STARTED
import app.core.Either
import app.di.singletons.Item
import app.search.api.SearchesApi
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.R
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionFragmentImpl
import it.subito.home.impl.HomeFragmentImpl
import it.subito.messaging.impl.SubitoInboxFragment
import it.subito.savedsearches.impl.BadgeMapperImpl
import it.subito.savedsearches.impl.SavedSearchesRemoteDataSourceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search3.AdSearch
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * The main screen, opened through the app's main router and injected by the component: its start extra
 * shows the Insert tab, a tap on the bottom bar's messages tab shows the inbox, and back returns to the Insert tab,
 * the bar following the fragment shown; back from the Saved tab, opened from the home, returns home. The saved searches' delta refresh: with the delta and its badge on
 * (remote config), the main screen's start for a logged-in user fetches the user's saved searches from the server, one
 * saved on another device among them, and that search gets its new-ads delta row in the app's database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class MainScreenTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun startsOnTheInsertTabSwitchesTabsAndGoesBack() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val activity = app.openMain("ada@example.org", "secret123", bundleOf("start_fragment" to "ad_insertion"))
        val bar = activity.binding.bottomNavigation
        fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        fun tab(id: Int) = bar.findViewById<AnimatedCheckedTextView>(id)!!
        fun checked(id: Int) = tab(id).isChecked

        waitUntil { shown() is AdInCategorySuggestionFragmentImpl && checked(R.id.bottomBarFourthTab) }

        tab(R.id.bottomBarFirstTab).performClick()
        waitUntil { shown() is SubitoInboxFragment && checked(R.id.bottomBarFirstTab) }
        assertTrue(!checked(R.id.bottomBarFourthTab))

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { shown() is AdInCategorySuggestionFragmentImpl && checked(R.id.bottomBarFourthTab) }
        assertTrue(!checked(R.id.bottomBarFirstTab) && !activity.isFinishing)
    }

    /** Back from the Saved tab: its pages' work ends with their views, and the home shows again. */
    @Test
    fun homeThenSavedThenBackKeepsTheAppRunning() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val activity = app.openMain("ada@example.org", "secret123")
        fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        waitUntil { shown() is HomeFragmentImpl }
        activity.binding.bottomNavigation.findViewById<View>(R.id.bottomBarUserAds)!!.performClick()
        waitUntil { shown()?.childFragmentManager?.fragments.orEmpty().count { it.lifecycle.currentState.isAtLeast(STARTED) } >= 2 }

        activity.onBackPressedDispatcher.onBackPressed()
        val settled = System.currentTimeMillis() + 2_000
        waitUntil { System.currentTimeMillis() > settled }
        assertTrue(shown() is HomeFragmentImpl && !activity.isFinishing)
    }

    @Test
    fun theStartGivesASearchSavedElsewhereItsDeltaRow() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val elsewhere = SavedSearchesRemoteDataSourceImpl(
            app.device.retrofit.create(SearchesApi::class.java), app.device.session, Item(), BadgeMapperImpl(),
        )
        val saved = (onMainLooper { elsewhere.upload(AdSearch(keyword = "bike")) } as Either.Right).value
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(mapOf("SAVED_SEARCHES_CONFIG" to """{"delta":{"enabled":true,"badge_enabled":true}}"""))

        app.openMyAds("ada@example.org", "secret123")

        val deltas = app.component.roomDatabase.savedSearchDeltaDao()
        waitUntil { runBlocking { deltas.getAll() }.any { it.savedAdSearchId == saved.id } }
        config.setDefaultsAsync(emptyMap())
    }
}
