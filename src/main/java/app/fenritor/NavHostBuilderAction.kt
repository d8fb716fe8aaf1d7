/*
 * Defines the offer flow's graph as a callable that NavHost runs with its NavGraphBuilder. It
 * registers an offer screen and a thank-you screen, and both take the shared onCloseFlow callback
 * for leaving the flow.
 */
package app.fenritor

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.compose.buyerreturn.DialogDismissAction
import it.subito.makeprooffer.impl.ui.offer.OfferScreen
import thankyou.ThankYouPageScreen

class NavHostBuilderAction(
    private val adUrn: String,
    private val userName: String,
    private val originalPrice: String,
    private val onCloseFlow: () -> Unit,
    private val navController: NavHostController,
    val sellerReferenceName: String
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(
            route = "offer_screen?ad_urn={ad_urn}&original_price={original_price}&{user_name}={user_name}",
            arguments = listOf(
                navArgument("ad_urn") { defaultValue = adUrn },
                navArgument("user_name") { defaultValue = userName },
                navArgument("original_price") { defaultValue = originalPrice },
            )
        ) {
            // Remembered per controller, so the same handler instance survives recomposition.
            val onNavigate = remember(navController) { DialogDismissAction(navController, 1) }
            OfferScreen(onToolbarButtonClick = onCloseFlow, onMessageSent = onNavigate)
        }

        builder.composable(
            route = "thank_you_screen"
        ) {
            ThankYouPageScreen.Content(
                sellerReferenceName = sellerReferenceName,
                onClosePage = onCloseFlow,
            )
        }
    }
}
