package stubs.server

import ads2.UrnUtils
import android.content.Context
import android.os.Looper
import com.fenlelia.trust.common.core.config.ConfigBase
import com.fenlelia.trust.common.core.config.TrustAuthenticatedUser
import com.fenlelia.trust.common.core.config.TrustUnauthenticatedUser
import app.ads.mapping.ListingAdMapper
import app.ads.mapping.UserAdsMapper
import app.core.Either
import date.DateFormatProvider
import di.factories.PickABuyerToggle
import feature.toggles.NoOpToggleProvider
import it.subito.syvonex.impl.UserAdsRepositoryImpl
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.trust.impl.TrustAuthCallbackImpl
import it.subito.trust.impl.pab.PickABuyerEnabledForAdUseCaseImpl
import it.subito.syvonex.impl.networking.UserAdsRemoteDataSourceImpl
import it.subito.syvonex.impl.networking.UserAdsService
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tokenstorage.SharedPreferencesTokenStore
import trust.network.TrustApi

/**
 * Leaving feedback after a deal (job 22): the trust SDK's auth step gets the signed-in user a
 * trust token from the gateway and keeps it per user. Pick a buyer: a sold ad of the seller's is offered for picking its buyer while the
 * trust service has the item unlocked, and no longer once a feedback on it was given; ads of
 * categories the remote toggle does not list are never offered.
 */
@RunWith(RobolectricTestRunner::class)
class TrustFeedbackTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    /** Remote config with pick-a-buyer on for the cars category ("2"). */
    private val remote = remoteConfig("""{"is_enabled":true,"categories":["2"]}""")

    @After
    fun stop() = device.close()

    @Test
    fun signsTheUserInToTheTrustServicesWithATokenKeptPerUser() {
        val context = RuntimeEnvironment.getApplication()
        val store = SharedPreferencesTokenStore(context.getSharedPreferences("trust", Context.MODE_PRIVATE))
        val callback = TrustAuthCallbackImpl(device.session, device.retrofit.create(TrustApi::class.java), store, DefaultDispatcherProvider())
        fun status(forceRefresh: Boolean): ConfigBase {
            var result: Any? = null
            callback.notifyChanged({ result = it }, { result = it }, forceRefresh)
            val until = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return result as ConfigBase
        }

        assertEquals(TrustUnauthenticatedUser, status(false))

        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        val first = status(false) as TrustAuthenticatedUser
        assertEquals("sdrn:subito:user:$userId", first.sdrn)
        assertEquals(userId, device.server.trustTokens[first.authToken])
        // kept: asked again, the same token without a new one from the gateway
        assertEquals(first, status(false))
        assertEquals(1, device.server.trustTokens.size)
        val refreshed = status(true) as TrustAuthenticatedUser
        assertEquals(2, device.server.trustTokens.size)
        assertEquals(refreshed, status(false))
    }

    @Test
    fun offersPickingTheBuyerUntilTheItemIsLocked() = runBlocking {
        val sellerId = device.signUpAndLogIn("ada@example.org", "secret123")
        device.postAd(sellerId, """{"title":"Car","category":"2","type":"sell","price":900,"location":{"town_id":"015146"}}""")
        device.postAd(sellerId, """{"title":"Sofa","category":"14","type":"sell","price":90,"location":{"town_id":"015146"}}""")
        val userAdMapper = ListingAdMapper(DateFormatProvider.getInstance().get() as SimpleDateFormat)
        val ads = (UserAdsRepositoryImpl(
            UserAdsRemoteDataSourceImpl(device.retrofit.create(UserAdsService::class.java)),
            device.session,
            UserAdsMapper(userAdMapper),
            userAdMapper,
        ).fetchPage(0, 10) as Either.Right).value.ads
        val car = ads.single { it.title == "Car" }
        val sofa = ads.single { it.title == "Sofa" }
        val useCase = PickABuyerEnabledForAdUseCaseImpl(
            PickABuyerToggle(NoOpToggleProvider, remote),
            device.retrofit.create(TrustApi::class.java),
        )

        assertEquals(true, useCase(car))
        assertEquals(false, useCase(sofa))

        // the buyer's feedback on the car locks it for pick-a-buyer
        val carId = UrnUtils.getAdId(car.currency)!!
        device.server.trust.leave(sellerId, Trust.Feedback("7002", "Bruno", "BUYER", 5f, "Ok", carId, "Car", "subito-pick-a-buyer", false, Date()))
        assertEquals(false, useCase(car))
    }
}
