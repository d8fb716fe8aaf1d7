/*
 * Runs ShippingComposeActivity as the insertion form would: ShippingIntentFactory builds its
 * intent, and the same contract reads its result back. Each test first fetches a configuration
 * from the component's use case on the main looper and casts it to Either.Right, so a Left fails
 * with a cast error. The steps then drive the Compose screen by its visible texts, each wrapped in
 * waitFor until its condition holds. Each test ends by checking the returned ShippingChoice or a
 * measured node.
 */
package it.subito.adinshipment.impl

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.callbacks2.ShippingIntentFactory
import app.core.Either
import it.subito.adinshipment.api.ShippingChoice
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shipping.configuration.ShippingConfigurationUseCase
import shipping.input.ShippingChoiceContract
import shipping.proximity.AccountType
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeNodes
import stubs.server.composeTexts
import stubs.server.onMainLooper
import stubs.server.waitFor

/**
 * Configuring the shipping of an ad being inserted: the insertion form's contract opens ShippingComposeActivity
 * on the draft's configuration from the gateway (a sofa: the extra large size suggested); the seller picks the medium
 * size, goes on to the carriers that take it, adds one to the preselected ones, and the form reads back the size and the
 * carriers. The suggested size carries the medium "Recommended" ribbon.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ShippingComposeActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun picksASizeAndItsCarriersAndReturnsThemToTheForm() {
        val configuration = (onMainLooper {
            app.component.shippingConfigurationUseCase.execute(ShippingConfigurationUseCase.Input("14", "Divano"))
        } as Either.Right).value
        val contract = ShippingIntentFactory(ShipmentRouterImpl(RuntimeEnvironment.getApplication()))
        val intent = contract.createIntent(
            RuntimeEnvironment.getApplication(),
            ShippingChoiceContract.ShippingInput("14", configuration, AccountType.TUTTO_SUBITO),
        )
        // visible() attaches the window, so the Compose content is laid out and measured, which
        // the clicks and the ribbon's width rely on.
        val activity = Robolectric.buildActivity(ShippingComposeActivity::class.java, intent).setup().visible().get()

        activity.waitFor { "Extra large" in activity.composeTexts() }
        activity.waitFor { activity.composeClick("Medio") }
        activity.waitFor { activity.composeClick("Continue") }
        // Waiting for the sizes to be gone as well as for the carrier to show makes sure Continue
        // has moved to the carrier step before a carrier is clicked.
        activity.waitFor { "SDA Express" in activity.composeTexts() && "Extra large" !in activity.composeTexts() }
        activity.waitFor { activity.composeClick("SDA Express") }
        activity.waitFor { activity.composeClick("Continue") }
        activity.waitFor { activity.isFinishing }

        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        // Size 2 is the medium one, and the preselected carriers stay ahead of the added sda in
        // the returned list.
        assertEquals(ShippingChoice.FullShipping(2, listOf("poste", "brt", "sda")), result)
    }

    @Test
    fun theSuggestedSizesRibbonHasTheMediumRibbonsWidth() {
        val configuration = (onMainLooper {
            app.component.shippingConfigurationUseCase.execute(ShippingConfigurationUseCase.Input("14", "Divano"))
        } as Either.Right).value
        val contract = ShippingIntentFactory(ShipmentRouterImpl(RuntimeEnvironment.getApplication()))
        val intent = contract.createIntent(
            RuntimeEnvironment.getApplication(),
            ShippingChoiceContract.ShippingInput("14", configuration, AccountType.TUTTO_SUBITO),
        )
        val activity = Robolectric.buildActivity(ShippingComposeActivity::class.java, intent).setup().visible().get()

        activity.waitFor { "Recommended" in activity.composeTexts() }
        // The unmerged tree is searched because merged semantics fold a child's test tag into its
        // parent node.
        val ribbons = activity.composeNodes(merged = false).filter { it.config.getOrNull(SemanticsProperties.TestTag) == "ribbonRoot" }
        val density = activity.resources.displayMetrics.density
        // Exactly one ribbon is expected, 59dp wide in pixels: at density 2.0 that is 118, and
        // Math.round gives the whole pixel count for fractional densities.
        assertEquals(listOf(Math.round(59 * density)), ribbons.map { it.size.width })
    }

    @Test
    fun aPrivateSellerConfirmsTheCostChosenBefore() {
        val configuration = (onMainLooper {
            app.component.shippingConfigurationUseCase.execute(ShippingConfigurationUseCase.Input("14", "Divano"))
        } as Either.Right).value
        val contract = ShippingIntentFactory(ShipmentRouterImpl(RuntimeEnvironment.getApplication()))
        // A private account brings a cost of "12" as a string, and confirming returns it as
        // LiteShipping(12) with no size or carrier step.
        val intent = contract.createIntent(
            RuntimeEnvironment.getApplication(),
            ShippingChoiceContract.ShippingInput("14", configuration, AccountType.PRIVATE, shipmentCost = "12"),
        )
        val activity = Robolectric.buildActivity(ShippingComposeActivity::class.java, intent).setup().visible().get()

        activity.waitFor { "Shipping cost" in activity.composeTexts() }
        activity.waitFor { activity.composeClick("Confirm") }
        activity.waitFor { activity.isFinishing }

        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals(ShippingChoice.LiteShipping(12), result)
    }
}
