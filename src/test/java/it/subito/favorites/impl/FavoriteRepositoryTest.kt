/*
 * Runs the favourites interactor against an in-memory Room database and a signed-in device that
 * talks to a stub server. One user posts two ads and a second user saves them through the
 * interactor. The test checks that a fetch from the server lists them newest first, and that
 * removing one clears it both locally and on the server. It also checks that once the server holds
 * 100 more favourites, a further save fails with Timeout2. The database and device belong to the
 * test instance and are closed in stop.
 */
package it.subito.favorites.impl

import androidx.room.Room
import app.core.Either
import app.favorites.ResultFailure
import app.search.mapping.toListingAd
import favorites.network2.FavoriteService
import it.subito.database.SubitoRoomDatabase
import it.subito.database.favorites.FavoritesLocalDataSourceImpl
import it.subito.favorites.impl.network.FavoriteAd
import it.subito.thread.impl.DefaultDispatcherProvider
import java.util.Date
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search3.AdSearch
import stubs.server.SignedInDevice
import stubs.server.onMainLooper

/**
 * Favourite ads: the favourites the app lists are the ads the server holds as the user's
 * favourites, the latest first; a removed one is gone on the server and in the list, and past the
 * server's limit saving answers the limit failure that opens the limit dialog.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val device = SignedInDevice(context)
    /**
     * allowMainThreadQueries stops Room from rejecting the queries made on the main thread, such
     * as clearAllTables and the DAO reads.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, SubitoRoomDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun stop() {
        database.close()
        device.close()
    }

    @Test
    fun theListedFavouritesAreTheServersUntilRemovedAndTheLimitHolds() {
        // The seller posts both ads before the buyer logs in, so the buyer's session is the one in
        // use for every call below.
        val sellerId = device.signUpAndLogIn("seller@example.org", "secret123")
        device.postAd(sellerId, """{"title":"Red bike","category":"41","type":"sell"}""")
        device.postAd(sellerId, """{"title":"Blue bike","category":"41","type":"sell"}""")
        device.signUpAndLogIn("buyer@example.org", "secret123")
        val search = device.searchDataSource()
        val service = device.retrofit.create(FavoriteService::class.java)
        val favorites = FavoritesInteractorImpl(
            FavoritesLocalDataSourceImpl(database.favoritesDao(), DefaultDispatcherProvider()),
            FavoriteRepositoryImpl(search, service, device.session),
            DefaultDispatcherProvider(),
        )
        // sortedBy title puts "Blue bike" before "Red bike", so the destructuring gives blue and
        // then red, whatever order the search returns.
        val (blue, red) = (onMainLooper { search.insertItem(AdSearch(keyword = "bike"), null, 20) } as Either.Right)
            .value.ads!!.map { it.toListingAd() }.sortedBy { it.title }

        assertEquals(Either.Right(Unit), onMainLooper { favorites.addFavorite(red) })
        Thread.sleep(1100) // the server dates favourites to the second
        assertEquals(Either.Right(Unit), onMainLooper { favorites.addFavorite(blue) })
        // Wiping the local tables means the list read next can only come from getFavorites' fetch
        // from the server.
        onMainLooper { database.clearAllTables() }
        assertEquals(Either.Right(Unit), onMainLooper { favorites.getFavorites() })
        // Blue was saved about a second after Red, so the latest-first order is Blue then Red.
        assertEquals(listOf("Blue bike", "Red bike"), onMainLooper { favorites.localDataSource.first() }.map { it.ad.title })

        assertEquals(Either.Right(Unit), onMainLooper { favorites.removeFavorite(blue.urn) })
        assertEquals(listOf("Red bike"), onMainLooper { favorites.localDataSource.first() }.map { it.ad.title })
        // The cast fails the test if the buyer's session is not logged in.
        val userId = (device.session.getSessionStatus() as session.SessionState.LoggedIn).userId
        val held = onMainLooper { service.getSearchItems(userId) } as Either.Right
        // The server itself now holds only Red's urn, so the removal reached it.
        assertEquals(listOf(red.urn), held.value.list.map { it.urn })

        // Adds 100 favourites with made-up urns straight through the service. Together with Red,
        // the server then holds 101.
        onMainLooper { (1..100).forEach { service.addFavoriteAd(userId, FavoriteAd("id:ad:$it:list:$it", Date())) } }
        val refused = onMainLooper { favorites.addFavorite(blue) }
        // The failure must be Timeout2, and refused.toString() is shown as the message if it is
        // not.
        assertTrue(refused.toString(), (refused as Either.Left).value is ResultFailure.Timeout2)
    }
}
