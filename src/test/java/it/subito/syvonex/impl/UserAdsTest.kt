/*
 * Lists the signed-in user's one posted ad through UserAdsRepositoryImpl. That repository is then
 * given to the promote-carousel use case, together with an ad-status repository over an in-memory
 * Room database. The carousel offers the ad until updateAd records it in the status store, and
 * after that it offers nothing. This shows the use case filters the listed ads by their stored
 * status.
 */
package it.subito.syvonex.impl

import androidx.room.Room
import app.ads.mapping.ListingAdMapper
import app.ads.mapping.UserAdsMapper
import app.core.Either
import app.injection.CurrentTimeProvider
import app.providers.AdAvailabilityToggle
import date.DateFormatProvider
import feature.toggles.NoOpToggleProvider
import it.subito.home.impl.widgets.promotecarousel.GetPromoteAdsUseCaseImpl
import it.subito.syvonex.impl.adstatus.UserAdStatusRepositoryImpl
import it.subito.syvonex.impl.database.AdStatusDatabase
import it.subito.syvonex.impl.networking.UserAdsRemoteDataSourceImpl
import it.subito.syvonex.impl.networking.UserAdsService
import it.subito.thread.impl.DefaultDispatcherProvider
import java.text.SimpleDateFormat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search3.TownLocation
import stubs.server.SignedInDevice
import toggles.home.PromoteCarouselToggle

/**
 * My ads: the user's published ad comes back from the my-ads service through the user ads
 * repository, and the promote carousel offers it once its status is resolved.
 */
@RunWith(RobolectricTestRunner::class)
class UserAdsTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun listsTheUsersAdsAndOffersThemForPromotion() = runBlocking {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        // The location carries only a town id; the mapped town's display value is checked below.
        device.postAd(userId, """{"title":"Bike","category":"2","type":"sell","price":90,"location":{"town_id":"015146"}}""")
        val userAdMapper = ListingAdMapper(DateFormatProvider.getInstance().get() as SimpleDateFormat)
        val repository = UserAdsRepositoryImpl(
            UserAdsRemoteDataSourceImpl(device.retrofit.create(UserAdsService::class.java)),
            device.session,
            UserAdsMapper(userAdMapper),
            userAdMapper,
        )

        val page = (repository.fetchPage(0, 10) as Either.Right).value
        // totalCount counts every ad of the user, and here there is only this one.
        assertEquals(1, page.totalCount)
        assertEquals("Bike", page.ads.single().title)
        // The cast fails the test if the mapper built a location other than a town.
        assertEquals("Milano", (page.ads.single().location as TownLocation).town.displayValue)

        // An in-memory database starts empty for each test, so no deleted or renewed ad is stored
        // yet.
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AdStatusDatabase::class.java).build()
        val statuses = UserAdStatusRepositoryImpl(
            database.deletedAdDao,
            database.renewedAdDao,
            DefaultDispatcherProvider(),
            AdAvailabilityToggle(NoOpToggleProvider, NoOpToggleProvider),
            CurrentTimeProvider(),
        )
        // The toggles all read from NoOpToggleProvider, so none of them is set by remote config.
        val promote = GetPromoteAdsUseCaseImpl(repository, statuses, PromoteCarouselToggle(NoOpToggleProvider, NoOpToggleProvider))
        // The use case reads my ads from the repository and keeps those that the status store has
        // not recorded.
        assertEquals(listOf("Bike"), promote.process(Unit).map { it.title })
        // a deleted ad is no longer offered
        statuses.updateAd(page.ads.single())
        assertEquals(emptyList<String>(), promote.process(Unit).map { it.title })
    }
}
