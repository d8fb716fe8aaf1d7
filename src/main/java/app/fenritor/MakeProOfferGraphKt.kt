/*
 * Hosts the offer flow's navigation graph, passing the ad, buyer, price and seller values and the
 * close callback into the graph builder. The default start destination is the same route pattern
 * that the builder registers for the offer screen, so the flow opens there unless a caller passes
 * another route.
 */
@file:JvmName("MakeProOfferGraphKt")

package app.fenritor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

@Composable
fun MakeProOfferGraph(
    adUrn: String,
    userName: String,
    originalPrice: String,
    sellerReferenceName: String,
    onCloseFlow: () -> Unit,
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    startDestination: String = "offer_screen?ad_urn={ad_urn}&original_price={original_price}&{user_name}={user_name}"
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        builder = remember(adUrn, userName, originalPrice, onCloseFlow, navController, sellerReferenceName) {
            NavHostBuilderAction(
                adUrn,
                userName,
                originalPrice,
                onCloseFlow,
                navController,
                sellerReferenceName
            )
        }
    )

}
