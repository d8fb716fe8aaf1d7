package it.subito.favorites.impl

import favorites.network2.FavoriteService
import it.subito.favorites.impl.network.FavoriteAd
import java.util.Date
import kotlinx.coroutines.flow.first
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * Favourite ads (job 12): once the app runs with a logged-in user, the component's one favourites
 * service holds the favourites the server keeps for them, fetched by the startup hook.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesStartupTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theServersFavouritesAreListedOnceTheAppRunsLoggedIn() {
        val sellerId = device.signUpAndLogIn("seller@example.org", "secret123")
        val urn = device.postAd(sellerId, """{"title":"Red bike","category":"41","type":"sell"}""")
        val buyerId = device.signUpAndLogIn("buyer@example.org", "secret123")
        onMainLooper { device.retrofit.create(FavoriteService::class.java).addFavoriteAd(buyerId, FavoriteAd(urn, Date())) }
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        waitUntil { onMainLooper { component.favoritesService.localDataSource.first() }.map { it.ad.title } == listOf("Red bike") }
    }
}
