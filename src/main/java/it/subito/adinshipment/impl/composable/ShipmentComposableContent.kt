/*
 * Hosts the shipment flow in a Scaffold whose top bar title follows the current navigation
 * destination and whose back button steps up the back stack before leaving the flow. A NavHost
 * holds three routes: the TuttoSubito screen, the private shipment cost screen and the carriers
 * list. It starts on the private route when a private shipping is passed in, otherwise on
 * TuttoSubito. Each route turns the user's final choice into a result Intent, built by the helpers
 * at the end, and hands it to onIntent.
 */
package it.subito.adinshipment.impl.composable

import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import shipping.input.joinPipes
import it.subito.adinshipment.impl.composable.privateshipment.ShipmentPrivateViewIntent
import it.subito.adinshipment.impl.composable.tuttosubito.EventBinder
import it.subito.adinshipment.impl.composable.tuttosubito.ShipmentScreenAction
import it.subito.adinshipment.impl.R
import it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersComposableScreen
import it.subito.adinshipment.impl.composable.privateshipment.ShipmentPrivateComposableScreen
import it.subito.adinshipment.impl.composable.tuttosubito.ShipmentScreen
import it.subito.adinshipment.impl.domain.Shipping
import app.ui.theme.CactusThemeValues
import it.subito.resources.impl.AppResourcesProvider
import it.subito.shipping.api.ShippingOption
import it.subito.shipping.api.configuration.ShippingConfiguration
import kotlin.jvm.internal.Ref
import shipping.proximity.AccountType

@Composable
fun ShipmentComposableContent(
    shipping: Shipping?,
    shippingConfiguration: ShippingConfiguration,
    resourcesProvider: AppResourcesProvider,
    modifier: Modifier,
    carrierIds: List<String>?,
    onClickBack: () -> Unit,
    onIntent: (Intent) -> Unit,
) {
    val controller = rememberNavController()
    val title = remember { mutableStateOf("") }
    // Keyed on the controller, so one collector runs for as long as the controller lives; every
    // back stack change re-derives the title, and any route without a label, such as the private
    // shipment, gets an empty title.
    LaunchedEffect(controller) {
        controller.currentBackStackEntryFlow.collect {
            // The destination's route is the declared pattern, so the carriers screen matches
            // PRIVATE_CARRIERS with its placeholders included, whatever arguments it was opened
            // with.
            title.value = when (it.destination.route) {
                TUTTOSUB -> resourcesProvider.getString(R.string.shipping_title)
                PRIVATE_CARRIERS -> resourcesProvider.getString(R.string.chose_carriers)
                else -> ""
            }
        }
    }

    // navigateUp returns false when there is nothing to pop, for example on the start destination,
    // and only then is the flow left through onClickBack.
    val onBackButtonClicked = {
        if (!controller.navigateUp()) {
            onClickBack()
        }
    }
    // Keeps the first lambda built for this controller and onClickBack, so the top bar gets the
    // same instance across recompositions until one of them changes.
    val onBackClick = remember(controller, onClickBack) { onBackButtonClicked }
    Scaffold(
        modifier = modifier,
        topBar = {
            ShipmentTopBar(
                title = title.value,
                onClickBack = onBackClick,
            )
        },
        content = {
            NavHost(
                modifier = modifier.padding(it),
                navController = controller,
                // A seller who ships privately comes back to the cost; nothing else leads there.
                startDestination = if (shipping is Shipping.Private) PRIVATE_SHIPMENT else TUTTOSUB,
            ) {
                // Shared between the routes; the private shipment route reads the current shipping from it
                val shippingState = Ref.ObjectRef<Shipping?>()
                // Seeded with the shipping passed in, so the private route starts from the
                // incoming data.
                shippingState.element = shipping
                composable(route = TUTTOSUB) {
                    val onShippingOptionIntent = remember(onIntent) {
                        ShippingOptionIntentMapper(onIntent)
                    }
                    // Given the shared shipping reference, so its changes are visible to the
                    // private route that reads it.
                    val onCarriersClick = CarriersRouteBuilder(
                        shippingRef = shippingState,
                        navController = controller,
                        carrierIds = carrierIds,
                    )
                    // onEvent casts every action to CloseAction and forwards its option, so any
                    // other action type reaching it throws a ClassCastException.
                    ShipmentScreen(
                        configuration = shippingConfiguration,
                        modifier = modifier,
                        onEvent = { action -> onShippingOptionIntent((action as ShipmentScreenAction.CloseAction).option) },
                        content = { action, viewModel -> EventBinder(viewModel, onCarriersClick, onShippingOptionIntent)(action) },
                    )
                }
                composable(route = PRIVATE_SHIPMENT) {
                    val shippingElement = shippingState.element
                    // Every intent from the private screen is treated as Confirm; its cost becomes
                    // the private shipping result sent to onIntent.
                    val onError = remember(onIntent) {
                        { confirm: ShipmentPrivateViewIntent -> onIntent(buildPrivateShippingIntent((confirm as ShipmentPrivateViewIntent.Confirm).cost)) }
                    }
                    ShipmentPrivateComposableScreen(
                        shipping = shippingElement,
                        shippingConfiguration = shippingConfiguration,
                        modifier = modifier,
                        result = onError,
                    )
                }
                // All three query arguments are nullable, so the carriers route can be opened with
                // any of them left out.
                composable(
                    route = PRIVATE_CARRIERS,
                    arguments = listOf("optionId", "carrierIds", "availableCarriers").map { navArgument(it) { nullable = true } },
                ) {
                    // Remembered per configuration and onIntent, so the selector is rebuilt only
                    // when one of them changes.
                    val onShippingOptionSelected = remember(shippingConfiguration, onIntent) {
                        ShippingOptionSelector(
                            shippingConfiguration,
                            onIntent,
                        )
                    }
                    ShipmentCarriersComposableScreen(
                        modifier = modifier,
                        onBuyerReturn = onShippingOptionSelected,
                    )
                }
            }
        },
    )
}

@Composable
@Suppress("FunctionName")
private fun ShipmentTopBar(
    title: String,
    onClickBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read from the app theme so the bar's background follows the theme's top bar colour.
    val colors = CactusThemeValues.colors
    TopAppBar(
        title = {
            Text(text = title, fontSize = 18.sp)
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onClickBack) {
                // contentDescription is null, so screen readers give the back icon no label.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        },
        backgroundColor = colors.topBarBackground,
    )
}

/**
 * Builds the TuttoSubito result: the account type, the chosen option's id as the package size and,
 * when given, the carrier ids.
 */
internal fun buildShippingIntent(
    shippingOption: ShippingOption,
    carrierIds: List<String>?,
): Intent {
    return Intent().apply {
        putExtra("EXTRA_SHIPPING_TYPE", AccountType.TUTTO_SUBITO.value)
        putExtra("EXTRA_SHIPPING_PACKAGE_SIZE", shippingOption.id)
        // The carriers extra is put only when carrierIds is non-null; an empty list still adds it,
        // as whatever joinPipes returns for no carriers.
        carrierIds?.let { carriers ->
            putExtra("EXTRA_SHIPPING_CARRIERS", carriers.joinPipes())
        }
    }
}

/** The routes of the flow's screens (the top bar's labels name them so). */
internal const val TUTTOSUB = "shipmentComposableTuttoSubito"
internal const val PRIVATE_SHIPMENT = "shipmentComposablePrivate"
/**
 * The route pattern with three optional query arguments; the title lookup compares destination
 * routes against this exact string.
 */
internal const val PRIVATE_CARRIERS = "shipmentComposableCarriers?optionId={optionId}&carrierIds={carrierIds}&availableCarriers={availableCarriers}"

/** The result of the private shipping: its cost, as the insertion form reads it. */
internal fun buildPrivateShippingIntent(cost: Int): Intent = Intent()
    .putExtra("EXTRA_SHIPPING_TYPE", AccountType.PRIVATE.value)
    .putExtra("EXTRA_SHIPPING_COST", cost.toString())
