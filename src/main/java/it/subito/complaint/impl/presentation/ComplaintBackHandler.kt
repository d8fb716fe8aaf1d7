package it.subito.complaint.impl.presentation

import androidx.navigation.NavHostController

class ComplaintBackHandler(
    private val navController: NavHostController,
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val route = navController.currentBackStackEntry?.destination?.route
        // On the "complaintSent" route, onBack is called without navigating up.
        if (route == "complaintSent") {
            onBack.invoke()
            return
        }
        // Leaves the screen when there is nothing left to navigate up to
        if (!navController.navigateUp()) {
            onBack.invoke()
        }
    }
}
