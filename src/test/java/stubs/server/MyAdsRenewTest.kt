package stubs.server

import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * My ads: an ad about to expire, renewed from its options sheet in the My-ads tab, in a category without a
 * publication fee, is prolonged on the gateway for free, and the screen says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class MyAdsRenewTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun anExpiringAdRenewedFromMyAdsIsProlongedOnTheGateway() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val urn = app.device.postAd(userId, """{"title":"Sofa","category":"14","type":"sell"}""")
        val ad = app.device.server.listings.byUrn(urn)
        ad.expiry = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3) + TimeUnit.HOURS.toMillis(1))
        val activity = app.openMyAds("ada@example.org", "secret123")
        activity.waitFor { "Sofa" in activity.composeTexts() }

        check(activity.composeClick("Ad menu"))
        activity.waitFor { activity.composeClick("Renew") }

        activity.waitFor { "Your ad has been renewed." in activity.composeTexts() }
        assertTrue(ad.expiry.time > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30))
    }
}
