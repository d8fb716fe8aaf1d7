/*
 * Registers the three destinations of the complaint flow on a NavGraphBuilder. Each destination is
 * drawn by its own screen class, which gets the controller, modifier or callbacks held here.
 * Because the class is itself a function of NavGraphBuilder, ComplaintNavHost can pass an instance
 * straight to NavHost as its builder. The flow runs from reasons, to descriptions carrying
 * reasonKey, to sent, where onClose leaves it.
 */
package app.complaint.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * Builds the complaint flow's graph: reasons, description and sent destinations, each with a
 * short fade in and out.
 */
class ComplaintNavGraph(
    val navController: NavHostController,
    val modifier: Modifier,
    val onOpenUrl: (String) -> Unit,
    val onClose: () -> Unit,
) : (NavGraphBuilder) -> Unit {

    /**
     * Every tween(50) gives its fade a 50 ms duration, on entering and on leaving alike.
     */
    override fun invoke(graph: NavGraphBuilder) {
        with(graph) {
            composable(
                route = "complaintReasons",
                enterTransition = { fadeIn(animationSpec = tween(50)) },
                exitTransition = { fadeOut(animationSpec = tween(50)) },
            ) { ReasonsScreenComposable(modifier, navController)(this, it) }

            // reasonKey is a query argument, so the route matches with or without it;
            // ReasonsScreenComposable fills it in from the chosen reason.
            composable(
                route = "complaintDescriptions?reasonKey={reasonKey}",
                enterTransition = { fadeIn(animationSpec = tween(50)) },
                exitTransition = { fadeOut(animationSpec = tween(50)) },
            ) { DescriptionScreenComposable(navController, onOpenUrl, modifier)(this, it) }

            composable(
                route = "complaintSent",
                enterTransition = { fadeIn(animationSpec = tween(50)) },
                exitTransition = { fadeOut(animationSpec = tween(50)) },
            ) { SentScreenComposable(modifier, onClose)(this, it) }
        }
    }
}
