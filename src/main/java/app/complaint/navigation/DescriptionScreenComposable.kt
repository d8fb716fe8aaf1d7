/*
 * Draws the complaint description step and wires its confirm action to the sent destination, while
 * onOpenUrl and modifier pass through unchanged.
 */
package app.complaint.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionScreen

/** Content of the "complaintDescriptions" destination. */
internal class DescriptionScreenComposable(
    val navController: NavHostController,
    val onOpenUrl: (String) -> Unit,
    val modifier: Modifier,
) {

    @Suppress("UnusedParameter")
    @Composable
    operator fun invoke(context: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // Remembered per controller, so recompositions hand the screen the same lambda instance,
        // and a new one is made only when the controller changes.
        val openSent: () -> Unit = remember(navController) {
            { navController.navigate("complaintSent") }
        }
        ComplaintDescriptionScreen(openSent, onOpenUrl, modifier)
    }
}
