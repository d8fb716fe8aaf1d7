package stubs.server

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Viewing an ad (job 14): the info box, built by the component's factory as the ad detail's block view factory
 * takes it, shows the cheapest shipping of the ad from the carriers' rates on the stub, with the buyer protection and
 * the safe payments rows of a category where transactions are allowed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class BoxInfoViewTest {

    @get:Rule
    val app = StartedApp()

    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Test
    fun theBoxShowsTheShippingCostAndThePaymentRows() {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(
            sellerId,
            """{"title":"Red bike","category":"10","type":"sell","price":90,"features":{"item_shippable":"1","item_shipping_package_size":"3"}}""",
        )
        val ad = app.device.detailOf("bike")

        activity.setContentView(app.component.boxInfoViewFactory(activity).createBoxInfoView(ad, shippingCostsEnabled = true))

        // the large size's home deliveries cost 9.90 (Poste), 11.90 (BRT) and 12.90 (SDA); no service point is priced
        runCatching { waitUntil { "Shipping to you at 9,90 €" in activity.composeTexts() } }
            .onFailure { throw AssertionError(activity.composeTexts().toString(), it) }
        assertTrue(activity.composeTexts().toString(), "Safe payments" in activity.composeTexts())
    }
}
