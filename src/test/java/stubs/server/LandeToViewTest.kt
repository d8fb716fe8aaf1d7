package stubs.server

import androidx.appcompat.app.AppCompatActivity
import app.injection.CurrentTimeProvider
import app.remoteconfig.FirebaseRemoteConfigSource
import com.google.gson.JsonParser
import galdarix.networking.PromotionsApi
import it.subito.addetailtransactioninfo.impl.LandeToViewFactory
import it.subito.galdarix.impl.GetActivePromotionUseCaseImpl
import it.subito.galdarix.impl.PromotionMapper
import it.subito.galdarix.impl.PromotionsRepositoryImpl
import it.subito.galdarix.impl.timers.PromotionTimerImpl
import it.subito.resources.impl.AppResourcesProvider
import it.subito.shipping.impl.PriceFormatter
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toggles.addetail.AdDetailBoxInfoEnabledToggle
import toggles.addetail.AdDetailPromotionUiToggle
import toggles.addetail.ShippingVisibilityToggle

/**
 * Viewing an ad: the LandeTo block, built by the component's factory as the ad detail's block view factory
 * takes it, shows the cheapest home delivery of the ad's package size from the carriers' rates on the stub; with the
 * price's promotion on, the ad's active campaign shows in a banner with the time left. The info box, built the same way,
 * shows that cost with the buyer protection and safe payments rows of a category where transactions are allowed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class LandeToViewTest {

    @get:Rule
    val app = StartedApp()

    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    private fun showsSoon(text: String) =
        runCatching { waitUntil { text in activity.composeTexts() } }
            .onFailure { throw AssertionError("'$text' not in ${activity.composeTexts()}", it) }

    /** A seller's shippable bike (the large package size) in category 10, as the ad page reads it. */
    private fun shippableBike() = app.device.run {
        postAd(
            signUpAndLogIn("seller@example.org", "secret123"),
            """{"title":"Red bike","category":"10","type":"sell","price":90,"features":{"item_shippable":"1","item_shipping_package_size":"3"}}""",
        )
        detailOf("bike")
    }

    @Test
    fun theBlockShowsTheCheapestShipping() {
        val ad = shippableBike()

        activity.setContentView(app.component.landeToViewFactory(activity).createView(ad))

        // the large size's home deliveries cost 9.90 (Poste), 11.90 (BRT) and 12.90 (SDA)
        showsSoon("Shipping from 9,90 €")
    }

    @Test
    fun theInfoBoxShowsTheShippingCostAndThePaymentRows() {
        val ad = shippableBike()

        activity.setContentView(app.component.boxInfoViewFactory(activity).createBoxInfoView(ad, shippingCostsEnabled = true))

        // the cheapest home delivery, as above; no service point is priced
        showsSoon("Shipping to you at 9,90 €")
        assertTrue(activity.composeTexts().toString(), "Safe payments" in activity.composeTexts())
    }

    @Test
    fun theAdsActiveCampaignShowsWithTheTimeLeft() {
        val end = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2) + TimeUnit.MINUTES.toMillis(210))
        app.device.server.listings.promotions += JsonParser.parseString(
            """{"id":"half","start_date":"2020-01-01T00:00:00","end_date":"${SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY).format(end)}",
               "content":{"title":"Half-price shipping","subtitle":"On every parcel"}}""",
        ).asJsonObject
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Red bike","category":"10","type":"sell","price":90,"features":{"promotions":"half"}}""")
        val ad = app.device.detailOf("bike")

        // the component's block with the remote config's promotion toggle on for the price
        val component = app.component
        val application = RuntimeEnvironment.getApplication()
        val remote = component.remoteToggleProvider.get() as FirebaseRemoteConfigSource
        val promotions = GetActivePromotionUseCaseImpl(
            PromotionsRepositoryImpl(
                component.serviceFactory.createService(PromotionsApi::class.java, component.environment.baseUrl(), Authenticator.NONE),
                PromotionMapper(AppResourcesProvider(application)),
            ),
            AdDetailPromotionUiToggle(remoteConfig("""{"top_price":true}""")),
        )
        val factory = LandeToViewFactory(
            activity, component.adAvailabilityToggle, DefaultDispatcherProvider(), promotions, PromotionTimerImpl(CurrentTimeProvider()),
            AppResourcesProvider(application), PriceFormatter(), ShippingVisibilityToggle(remote), TransactionsRouterImpl(application),
            component.getShippingCostsUseCase, vertical.VerticalInteractor(), AdDetailBoxInfoEnabledToggle(remote),
        )
        activity.setContentView(factory.createView(ad))

        showsSoon("Half-price shipping")
        // two days and three hours left: the countdown's days and hours
        showsSoon("02")
        assertTrue(activity.composeTexts().toString(), "03" in activity.composeTexts() && "On every parcel" in activity.composeTexts())
    }
}
