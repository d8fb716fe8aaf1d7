/*
 * Exercises saved searches against real parts: a Room database held in memory, a local data source
 * over its DAO, and a remote data source over the signed-in device's Retrofit client and session,
 * all built fresh for each test. Each test signs up and logs in first, since uploads and saves go
 * through that session. The first test wires the repository, the service and the delta repository
 * over the same local and remote sources. The other two drive FloatingBellPresenter with a fake
 * view that records the states it is given. Work that must run on the main thread goes through
 * onMainLooper, and asynchronous results are polled.
 */
package it.subito.savedsearches.impl

import androidx.room.Room
import app.core.Either
import app.favorites.state.FloatingBellState
import app.favorites.state.FloatingBellView
import app.di.singletons.Item
import app.search.api.SearchesApi
import app.search.network.DeeplinkApi
import app.search.network.SearchApi
import app.toggles.filters.HiddenCategoriesToggle
import app.toggles.savedsearches.SavedSearchesToggle
import feature.toggles.NoOpToggleProvider
import it.subito.database.SubitoRoomDatabase
import it.subito.database.savedsearches.SavedSearchesLocalDataSourceImpl
import it.subito.database.savedsearches.delta.DeltaAdSearchesLocalDataSourceImpl
import it.subito.listing.impl.FloatingBellPresenter
import it.subito.savedsearches.impl.delta.DeltaSearchesRepositoryImpl
import it.subito.search.impl.search.AdSearchParamsMapper
import it.subito.search.impl.search.SearchDataSourceImpl
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.toggles.api.savedsearches.NewSavedSearchesFlowEnabledToggle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search3.AdSearch
import state.StateBuilder
import stubs.server.SignedInDevice
import stubs.server.onMainLooper
import stubs.server.waitUntil
import toggles.addetail.PhoneNumberMaskEnabledToggle

/**
 * Saved searches: a search saved through the repository is stored by the replacement
 * server and in the app's Room database, is listed from there, and gets its new-ads delta row.
 * The search results' bell offers to save only a search that is not saved yet.
 */
@RunWith(RobolectricTestRunner::class)
class SavedSearchesTest {

    /**
     * JUnit builds a new test instance per test method, so every test gets its own device and
     * database.
     */
    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    /**
     * The in-memory database disappears when it is closed, so nothing saved here carries over to
     * another test.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SubitoRoomDatabase::class.java).build()

    @After
    fun stop() {
        // The database is closed before the device.
        database.close()
        device.close()
    }

    /**
     * The same no-op provider is passed as both arguments of every toggle built below.
     */
    private val toggles = NoOpToggleProvider

    private val dispatchers = DefaultDispatcherProvider()

    /**
     * This local source reads and writes only the in-memory database above, through its DAO.
     */
    private val local = SavedSearchesLocalDataSourceImpl(database.savedSearchesDao(), SavedSearchesToggle(toggles, toggles), dispatchers)

    /**
     * The remote source shares the device's session, so it sends calls as whichever user is logged
     * in at that moment.
     */
    private val remote = SavedSearchesRemoteDataSourceImpl(device.retrofit.create(SearchesApi::class.java), device.session, Item(), BadgeMapperImpl())

    @Test
    fun aSavedSearchIsListedWithItsDelta() {
        device.signUpAndLogIn("ada@example.org", "secret123")
        val hidden = HiddenCategoriesToggle(toggles, toggles)
        // The StateBuilder throws as soon as it is asked to read filters, so the test fails if the
        // delta path ever reaches that call.
        val search = SearchDataSourceImpl(
            device.retrofit.create(SearchApi::class.java), device.retrofit.create(DeeplinkApi::class.java), AdSearchParamsMapper(),
            dispatchers, StateBuilder { error("no filters to read") }, PhoneNumberMaskEnabledToggle(toggles, toggles),
        )
        val deltaStore = DeltaAdSearchesLocalDataSourceImpl(database.savedSearchDeltaDao(), dispatchers)
        val delta = DeltaSearchesRepositoryImpl(
            deltaStore, local, AdsDeltaDataSourceImpl(search), hidden, dispatchers, NewSavedSearchesFlowEnabledToggle(toggles, toggles),
        )
        // The repository and the service share one local source and one remote source, so both see
        // the same stored searches.
        val repository = SavedSearchesRepositoryImpl(local, remote, delta, SavedSearchesServiceImpl(local, remote), hidden)

        // The cast to Either.Right throws ClassCastException if the save returns Left, which fails
        // the test at that point.
        val saved = onMainLooper { repository.save(AdSearch(keyword = "bike")) }

        val id = (saved as Either.Right).value.id
        // Only the first value emitted by the flow is read, so the search must already be stored
        // locally when save returns.
        val listed = runBlocking { repository.observeSavedSearches().first() }
        assertEquals(listOf(id to "bike"), listed.map { it.id to it.adSearch.keyword })
        // The delta row is written after save returns, so waitFor polls the delta store until it
        // holds exactly one row.
        assertEquals(id, onMainLooper { waitFor { deltaStore.getAll().singleOrNull() } }.savedAdSearchId)
    }

    @Test
    fun theResultsBellIsHiddenForASavedSearchAndForOneWithNothingToSave() {
        device.signUpAndLogIn("ada@example.org", "secret123")
        val service = SavedSearchesServiceImpl(local, remote)
        // The search is uploaded and its returned value is stored locally, so it counts as saved
        // on both sides.
        onMainLooper { service.storeAll((remote.upload(AdSearch(keyword = "bike")) as Either.Right).value) }

        // The expected values are hidden for the saved "bike", shown for "sofa", which is not
        // saved, and hidden for an empty search.
        assertEquals(
            listOf(false, true, false),
            listOf(AdSearch(keyword = "bike"), AdSearch(keyword = "sofa"), AdSearch()).map { bellVisibleFor(service, it) },
        )
    }

    @Test
    fun scrollingNearTheTopExpandsTheBellButKeepsASavedSearchsBellHidden() {
        device.signUpAndLogIn("ada@example.org", "secret123")
        val service = SavedSearchesServiceImpl(local, remote)
        onMainLooper { service.storeAll((remote.upload(AdSearch(keyword = "bike")) as Either.Right).value) }
        val shown = mutableListOf<FloatingBellState>()
        val view = object : FloatingBellView {
            override fun setState(state: FloatingBellState) { shown += state }
            // The visibility flow always holds 0.
            override fun getVisibilityFlow() = MutableStateFlow(0)
        }
        val presenter = FloatingBellPresenter(SavedSearchesToggle(toggles, toggles), service, view, dispatchers)

        // setSource emits the first state, and start emits the second. The test waits for each one
        // so that the final assertion reads the state produced after start.
        presenter.setSource(AdSearch(keyword = "bike"), true)
        waitUntil { shown.size == 1 }
        presenter.start()
        waitUntil { shown.size == 2 }
        presenter.stop()

        assertEquals(FloatingBellState(true, false), shown.last())
    }

    /**
     * A new presenter is built for each search, and the helper returns the visible flag of the
     * first state it sets.
     */
    private fun bellVisibleFor(service: SavedSearchesServiceImpl, search: AdSearch): Boolean {
        var shown: FloatingBellState? = null
        val view = object : FloatingBellView {
            override fun setState(state: FloatingBellState) { shown = state }
            override fun getVisibilityFlow() = MutableStateFlow(0)
        }
        FloatingBellPresenter(SavedSearchesToggle(toggles, toggles), service, view, dispatchers).setSource(search, true)
        waitUntil { shown != null }
        return shown!!.visible
    }

    /**
     * Calls read up to 500 times, 10 ms apart, which is about five seconds plus the reads
     * themselves. It returns the first non-null value and throws "timed out" if none appears.
     * Thread.sleep blocks the calling thread even inside this suspend function.
     */
    private suspend fun <T : Any> waitFor(read: suspend () -> T?): T {
        repeat(500) {
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }
}
