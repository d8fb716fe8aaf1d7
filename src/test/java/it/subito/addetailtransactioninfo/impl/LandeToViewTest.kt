package it.subito.addetailtransactioninfo.impl

import androidx.appcompat.app.AppCompatActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * Viewing an ad (job 14): the LandeTo block, built by the component's factory as the ad detail's block view factory
 * takes it, shows the cheapest home delivery of the ad's package size from the carriers' rates on the stub.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class LandeToViewTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theBlockShowsTheCheapestShipping() {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(
            sellerId,
            """{"title":"Red bike","category":"10","type":"sell","price":90,"features":{"item_shippable":"1","item_shipping_package_size":"3"}}""",
        )
        val ad = app.device.detailOf("bike")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val block = app.component.landeToViewFactory(activity).createView(ad)
        activity.setContentView(block)

        // the large size's home deliveries cost 9.90 (Poste), 11.90 (BRT) and 12.90 (SDA)
        runCatching { waitUntil { "Shipping from 9,90 €" in activity.composeTexts() } }
            .onFailure { throw AssertionError("shown ${activity.composeTexts()}", it) }
    }
}
