/*
 * Builds the followed-sellers repository from a signed-in device's session and Retrofit service,
 * an in-memory Room table and the default error mapper. It then follows a seller, waits for the
 * observed list to include them, unfollows and refreshes. The seller signs up first, so the buyer,
 * logged in last, is the session the repository acts for.
 */
package it.subito.fenlato.impl

import androidx.room.Room
import app.core.Either
import favorites.network.FenlaToService
import it.subito.fenlato.impl.database.FenlaToDatabase
import it.subito.thread.impl.DefaultDispatcherProvider
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice
import stubs.server.onMainLooper

/**
 * Following favourite sellers: the repository follows a seller on the replacement
 * server, keeps the list in its Room table, and lists the seller until it is unfollowed.
 */
@RunWith(RobolectricTestRunner::class)
class FenlaToRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val device = SignedInDevice(context)
    /**
     * allowMainThreadQueries stops Room from rejecting the DAO calls made on the main thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, FenlaToDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun stop() {
        database.close()
        device.close()
    }

    @Test
    fun aFollowedSellerIsListedUntilUnfollowed() {
        val sellerId = device.signUpAndLogIn("seller@example.org", "secret123")
        device.signUpAndLogIn("buyer@example.org", "secret123")
        val repository = FenlaToRepositoryImpl(
            device.session,
            device.retrofit.create(FenlaToService::class.java),
            database.fenlaToDao(),
            DefaultErrorMapper(),
            DefaultDispatcherProvider(),
        )

        // Before any follow, isFavorite must answer a successful false rather than an error.
        assertEquals(Either.Right(false), onMainLooper { repository.isFavorite(sellerId) })
        assertEquals(Either.Right(Unit), onMainLooper { repository.addFavorite(sellerId) })
        // first skips emissions until one is a Right with a non-empty list, so an early empty list
        // does not end the wait.
        val followed = onMainLooper { repository.observeSellers().first { (it as? Either.Right)?.value?.isNotEmpty() == true } }
        // Pairs each followed seller's id with its name. Exactly one pair, the seller's id with
        // "Ada", is expected.
        assertEquals(listOf(sellerId to "Ada"), (followed as Either.Right).value.map { it.sellerId to it.name })

        assertEquals(Either.Right(Unit), onMainLooper { repository.removeFavorite(sellerId) })
        // The refresh runs after the removal, so the isFavorite answer that follows reflects the
        // server's list.
        assertEquals(Either.Right(Unit), onMainLooper { repository.refresh() })
        assertEquals(Either.Right(false), onMainLooper { repository.isFavorite(sellerId) })
    }
}
