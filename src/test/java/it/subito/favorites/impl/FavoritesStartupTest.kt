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
 * Favourite ads: once the app runs with a logged-in user, the component's one favourites
 * service holds the favourites the server keeps for them, fetched by the startup hook.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesStartupTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theServersFavouritesAreListedOnceTheAppRunsLoggedIn() {
        val (_, urn, buyerId) = device.sellerAdAndBuyer()
        onMainLooper { device.retrofit.create(FavoriteService::class.java).addFavoriteAd(buyerId, FavoriteAd(urn, Date())) }
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        waitUntil { onMainLooper { component.favoritesService.localDataSource.first() }.map { it.ad.title } == listOf("Red bike") }
    }
}
