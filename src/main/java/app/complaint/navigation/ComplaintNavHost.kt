/*
 * Hosts the complaint graph in a NavHost that opens on the reasons route.
 */
package app.complaint.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/** Hosts the complaint flow, starting on the reasons screen. */
@Composable
fun ComplaintNavHost(
    navController: NavHostController,
    onOpenUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    // Keyed on all four inputs, so the graph builder is rebuilt only when one of them changes, not
    // on every recomposition.
    val graph = remember(navController, modifier, onOpenUrl, onClose) {
        ComplaintNavGraph(navController, modifier, onOpenUrl, onClose)
    }
    NavHost(
        navController = navController,
        startDestination = "complaintReasons",
        modifier = modifier,
        builder = graph,
    )
}
