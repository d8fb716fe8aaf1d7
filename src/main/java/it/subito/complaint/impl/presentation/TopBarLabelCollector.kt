/*
 * Keeps a Compose title state in step with navigation. Back stack entries from
 * currentBackStackEntryFlow become routes through RouteFlow, and TopBarLabelUpdater writes the
 * label for each one.
 */
package it.subito.complaint.impl.presentation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import resources.ResourcesProvider

class TopBarLabelCollector(
    navController: NavHostController,
    resourcesProvider: ResourcesProvider,
    topBarLabel: MutableState<String>
) {
    private val topBarLabelUpdater = TopBarLabelUpdater(
        resourcesProvider,
        topBarLabel
    )
    private val topBarRouteFlow = RouteFlow(navController.currentBackStackEntryFlow)

    /**
     * Nothing is collected until this is called. Cancelling the returned Job, or the scope, stops
     * the updates.
     */
    fun launchIn(scope: CoroutineScope) =
        topBarRouteFlow.onEach(topBarLabelUpdater::invoke).launchIn(scope)
}
