/*
 * Keeps the top bar title in step with navigation. Each new back stack entry's route is mapped to
 * a string resource and written into the shared MutableState. Collection is launched in the given
 * scope and keeps running after this call returns, so it stops only when that scope is cancelled.
 * Each further call starts another collector.
 */
package it.subito.adinshipment.impl.composable

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import it.subito.adinshipment.impl.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import resources.ResourcesProvider

internal class ShipmentTopBarLabelCollector(
    private val navController: NavHostController,
    private val resourcesProvider: ResourcesProvider,
    private val topBarLabel: MutableState<String>
) {

    suspend operator fun invoke(composableScope: CoroutineScope) {
        navController.currentBackStackEntryFlow
            .map { it.destination.route ?: "" }
            .onEach { route ->
                when {
                    route == "shipmentComposableChoice" -> resourcesProvider.getString(R.string.shipment_title_shipping_choice)
                    route == "shipmentComposableTuttoSubito" -> resourcesProvider.getString(R.string.shipment_title_tutto_subito_options)
                    route == "shipmentComposablePrivate" -> resourcesProvider.getString(R.string.shipment_title_private_options)
                    // Carriers routes carry query arguments, so they are matched by prefix. A null
                    // route has already become "" and falls through with any unknown route, which
                    // blanks the label.
                    route.startsWith("shipmentComposableCarriers") -> resourcesProvider.getString(R.string.shipment_title_carriers)
                    else -> ""
                }.let { label -> topBarLabel.value = label }
            }
            .launchIn(composableScope)
    }
}
