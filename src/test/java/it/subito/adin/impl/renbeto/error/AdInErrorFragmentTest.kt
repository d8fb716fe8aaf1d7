/*
 * Runs the insertion flow end to end in the real flow activity against the stub server. Every wait
 * reads the nav host's primaryNavigationFragment as the current step. Step one is left through its
 * Continue button. Step two's fields are instead written straight into the flow state from
 * adInFlowState(activity), and its dismissal is reported by hand, so the test relies on the steps
 * reading that same flow state.
 */
package it.subito.adin.impl.renbeto.error

import androidx.navigation.fragment.NavHostFragment
import app.core.Either
import app.injection.AppComponentImpl
import it.subito.R
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouFragment
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoFragment
import it.subito.adinshipment.api.ShippingChoice
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shipping.configuration.ShippingConfigurationUseCase
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * The insertion flow's error screen: an ad whose photo fails to upload stops at the thank-you step, which
 * reports the error to the flow's host; the host shows the error screen with the photos' error, and its "continue"
 * goes back to the thank-you step, which publishes the ad without the photo.
 */
@RunWith(RobolectricTestRunner::class)
class AdInErrorFragmentTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun aFailedPhotoShowsTheErrorScreenWhoseContinueGoesBackAndPublishesTheAd() {
        // The returned id is the one myAds queries; startLoggedIn then logs in with the same
        // credentials.
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        // Category "14" and title "Divano" are the same pair the shipping configuration is fetched
        // for below.
        val intent = AppComponentImpl.customTabIntentProviderProvider(component).get().createAdInIntent("14", false, "Divano", null)
        val activity = Robolectric.buildActivity(RenbeToActivity::class.java, intent).setup().visible().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.adInNavHostFragment) as NavHostFragment
        val form = component.adInFlowState(activity)
        waitUntil { "Arredamento e Casalinghi" in activity.composeTexts() }
        // The photo's content uri has nothing behind it, and the test expects its upload to fail.
        form.setImagesToUpload(listOf(AdInImage.ImageToUpload("1", "content://nowhere/photo.jpg")))
        assertTrue(activity.composeClick("Continue"))
        waitUntil { host.childFragmentManager.primaryNavigationFragment is QuasaRenTwoFragment }

        // Step two's form as its "continue" leaves it, then the step reports to the host.
        val configuration = (onMainLooper {
            // The cast fails the test with a ClassCastException if the use case returns anything
            // but Either.Right.
            component.shippingConfigurationUseCase.execute(ShippingConfigurationUseCase.Input("14", "Divano"))
        } as Either.Right).value
        form.setStepTwoInfo(
            AdStepInfo.AdStepTwoInfo(title = "Blue sofa", description = "A three-seat sofa", town = "015146" to "Milano", price = "120"),
        )
        form.setShippingConfiguration(configuration)
        form.setShippingSelection(AdStepInfo.ShippingSelection(ShippingChoice.LiteShipping(9), ShippingChoice.LiteShipping(0)))
        // Reporting step two as dismissed is what its Continue does, so the flow moves on to the
        // next step.
        activity.onFragmentDismissed(host.childFragmentManager.primaryNavigationFragment!!)

        waitUntil { host.childFragmentManager.primaryNavigationFragment is AdInErrorFragment }
        waitUntil { "Some photos could not be uploaded." in activity.composeTexts() }
        assertTrue("Reload" in activity.composeTexts())
        // While the error screen is up, the ad is not yet on the server.
        assertFalse("Blue sofa" in myAds(userId))

        assertTrue(activity.composeClick("Continue"))
        waitUntil { host.childFragmentManager.primaryNavigationFragment is QuasaRenThankYouFragment }
        // Publishing is asynchronous, so the list is polled until the title appears.
        waitUntil { "Blue sofa" in myAds(userId) }
    }

    /**
     * Returns the raw body of the user's items; callers only test it for a substring, and use
     * closes the response.
     */
    private fun myAds(userId: String): String =
        app.device.http.newCall(Request.Builder().url(app.device.server.baseUrl() + "v1/manage/users/$userId/items").build())
            .execute().use { it.body!!.string() }
}
