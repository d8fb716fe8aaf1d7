/*
 * Hosts the shipment flow's navigation graph: a choice screen that starts the flow, TuttoSubito
 * and private option screens, and a carriers screen reached through a query-string route. One Ref
 * holding the current Shipping is created inside the graph builder, and the destinations read and
 * write it. The value stored on the choice screen therefore decides which screen comes next and
 * what state that screen shows. The builder lambda is remembered against all of its inputs, so a
 * change to any of them produces a new lambda, and with it a fresh Ref seeded from the incoming
 * shipping.
 */
package it.subito.adinshipment.impl.composable

import android.content.Intent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import it.subito.adinshipment.impl.composable.choice.ShipmentChoiceComposableScreen
import it.subito.adinshipment.impl.domain.Shipping
import it.subito.shipping.api.configuration.ShippingConfiguration
import kotlin.jvm.internal.Ref

internal class ShipmentNavHostContent(
    private val modifier: Modifier,
    private val navController: NavHostController,
    private val shipping: Shipping?,
    private val shippingConfiguration: ShippingConfiguration,
    private val availableCarriers: List<String>,
    private val onLaunchIntent: (Intent) -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        NavHost(
            navController = navController,
            startDestination = "shipmentComposableChoice",
            modifier = Modifier.padding(padding),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            builder = remember<NavGraphBuilder.() -> Unit>(
                shipping,
                shippingConfiguration,
                navController,
                availableCarriers,
                onLaunchIntent,
                modifier
            ) {
                {
                    // Shared between the destinations so that a choice made on one screen is seen by the next
                    val internalShipping = Ref.ObjectRef<Shipping?>()
                    // Seeds the shared state from the caller's value each time this builder runs,
                    // so an existing choice is preselected.
                    internalShipping.element = shipping
                    composable("shipmentComposableChoice") {
                        ShipmentChoiceComposableScreen(
                            shipping = internalShipping.element,
                            shippingConfiguration = shippingConfiguration,
                            modifier = modifier,
                            onNextClick = { newShipping ->
                                internalShipping.element = when {
                                    // An explicit Private or TuttoSubito choice is stored as it
                                    // is.
                                    newShipping is Shipping.Private || newShipping is Shipping.TuttoSubito -> {
                                        newShipping
                                    }

                                    // A null result switches the kind. From Private it moves to
                                    // TuttoSubito with the id of the option marked default, or
                                    // "-1" when no option is marked default.
                                    newShipping == null && internalShipping.element is Shipping.Private -> {
                                        Shipping.TuttoSubito(
                                            optionId = shippingConfiguration.availableOptions.find { shippingOption -> shippingOption.isDefault }?.id
                                                ?: "-1"
                                        )
                                    }

                                    // From TuttoSubito it moves to Private, using the estimated
                                    // shipping cost divided by 100 and turned into text.
                                    newShipping == null && internalShipping.element is Shipping.TuttoSubito -> {
                                        Shipping.Private((shippingConfiguration.estimatedShippingCost / 100).toString())
                                    }

                                    else -> Shipping.TuttoSubito(
                                        optionId = "-1"
                                    )
                                }
                                when (internalShipping.element) {
                                    is Shipping.TuttoSubito -> {
                                        // Routing reads the value just assigned. Every TuttoSubito
                                        // result, including the "-1" fallback used when nothing
                                        // was chosen before, opens the TuttoSubito screen, and
                                        // anything else opens the private screen.
                                        navController.navigate("shipmentComposableTuttoSubito")
                                    }
                                    else -> {
                                        navController.navigate("shipmentComposablePrivate")
                                    }
                                }
                            },
                            null
                        )
                    }
                    // The route builder gets the Ref itself rather than its value, so picking
                    // carriers can overwrite the shared choice.
                    composable("shipmentComposableTuttoSubito") {
                        TuttoSubitoComposable(
                            locationSuggester = shippingConfiguration.locationSuggester,
                            modifier = modifier,
                            onShippingOptionClick = ShippingOptionIntentMapper(onLaunchIntent),
                            tuttoSubitoShippingState = internalShipping.element,
                            onCarriersClick = CarriersRouteBuilder(internalShipping, navController, availableCarriers)
                        )
                    }
                    composable("shipmentComposablePrivate") {
                        PrivateShipmentComposable(
                            privateShippingState = internalShipping.element,
                            shippingConfiguration = shippingConfiguration,
                            modifier = modifier,
                            onLaunchIntent = onLaunchIntent
                        )
                    }
                    // These query arguments match the route CarriersRouteBuilder builds. All three
                    // are nullable, so a route without a value still matches.
                    composable(
                        "shipmentComposableCarriers?optionId={optionId}&carrierIds={carrierIds}&availableCarriers={availableCarriers}",
                        arguments = listOf(
                            navArgument("optionId") { nullable = true },
                            navArgument("carrierIds") { nullable = true },
                            navArgument("availableCarriers") { nullable = true }
                        )
                    ) {
                        CarriersComposable(modifier, shippingConfiguration, onLaunchIntent)
                    }
                }
            }
        )
    }
}
