/*
 * Draws the complaint reasons step and turns its continue action into navigation to the
 * description destination, carrying the chosen key.
 */
package app.complaint.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import it.subito.complaint.impl.presentation.reasons.ComplaintReasonsScreen

/** Content of the "complaintReasons" destination. */
internal class ReasonsScreenComposable(
    val modifier: Modifier,
    val navController: NavHostController,
) {

    @Suppress("UnusedParameter")
    @Composable
    operator fun invoke(context: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // Remembered per controller, so recompositions pass the same lambda; key "abc" navigates
        // to complaintDescriptions?reasonKey=abc, matching the argument declared in
        // ComplaintNavGraph.
        val openDescription: (String) -> Unit = remember(navController) {
            { reasonKey -> navController.navigate("complaintDescriptions?reasonKey=$reasonKey") }
        }
        ComplaintReasonsScreen(modifier, onContinue = openDescription)
    }
}
