package it.subito.favorites.impl

import androidx.lifecycle.ProcessLifecycleOwner
import app.injection.MarketplaceApplication
import favorites.network2.FavoriteService
import it.subito.favorites.impl.network.FavoriteAd
import java.util.Date
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * Favourite ads (job 12): once the app runs with a logged-in user, the component's one favourites
 * service holds the favourites the server keeps for them, fetched by the startup hook.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesStartupTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    init {
        System.setProperty("stub.server.url", device.server.baseUrl())
    }

    @After
    fun stop() {
        // The startup hooks initialized WorkManager, a process-wide singleton that outlives this test.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        System.clearProperty("stub.server.url")
        device.close()
    }

    @Test
    fun theServersFavouritesAreListedOnceTheAppRunsLoggedIn() {
        val sellerId = device.signUpAndLogIn("seller@example.org", "secret123")
        val urn = device.postAd(sellerId, """{"title":"Red bike","category":"41","type":"sell"}""")
        val buyerId = device.signUpAndLogIn("buyer@example.org", "secret123")
        onMainLooper { device.retrofit.create(FavoriteService::class.java).addFavoriteAd(buyerId, FavoriteAd(urn, Date())) }
        val component = (RuntimeEnvironment.getApplication() as MarketplaceApplication).component
        device.logInApp(component, "buyer@example.org", "secret123")

        // The startup hooks run as the process is created (Robolectric creates no process lifecycle).
        component.appStartupObserver.onCreate(ProcessLifecycleOwner.get())
        waitUntil { onMainLooper { component.favoritesService.localDataSource.first() }.map { it.ad.title } == listOf("Red bike") }
    }
}
