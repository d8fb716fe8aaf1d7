package it.subito.favorites.impl

import ads2.AdId
import app.core.Either
import app.favorites.ResultFailure
import favorites.network2.FavoriteService
import it.subito.favorites.impl.network.FavoriteAd
import java.util.Date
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
 * Favourite ads (job 12): an ad saved as a favourite is listed with its ad, a removed one is gone,
 * and past the server's limit saving answers the limit failure that opens the limit dialog.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteRepositoryTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun aSavedFavouriteIsListedUntilRemovedAndTheLimitHolds() {
        val sellerId = device.signUpAndLogIn("seller@example.org", "secret123")
        device.postAd(sellerId, """{"title":"Red bike","category":"41","type":"sell"}""")
        device.signUpAndLogIn("buyer@example.org", "secret123")
        val search = device.searchDataSource()
        val service = device.retrofit.create(FavoriteService::class.java)
        val repository = FavoriteRepositoryImpl(search, service, device.session)
        val urn = (onMainLooper { search.insertItem(AdSearch(keyword = "bike"), null, 20) } as Either.Right)
            .value.ads!!.single().urn!!

        assertTrue(onMainLooper { repository.saveFavorite(AdId(urn)) } is Either.Right)
        val listed = onMainLooper { repository.fetchFavorites() } as Either.Right
        assertEquals(listOf(urn), listed.value.map { it.ad.currency })

        assertEquals(Either.Right(Unit), onMainLooper { repository.removeFavorite(urn) })
        assertEquals(Either.Right(emptyList<Any>()), onMainLooper { repository.fetchFavorites() })

        val userId = device.session.getSessionStatus().let { (it as session.SessionState.LoggedIn).userId }
        onMainLooper { (1..100).forEach { service.addFavoriteAd(userId, FavoriteAd("id:ad:$it:list:$it", Date())) } }
        val refused = onMainLooper { repository.saveFavorite(AdId(urn)) }
        assertTrue(refused.toString(), (refused as Either.Left).value is ResultFailure.Timeout2)
    }
}
