/*
 * Makes ComplaintNavHost callable with padding values from an outer layout. The stored
 * navController, URL callback and close callback are passed through unchanged.
 */
package it.subito.complaint.impl.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.complaint.navigation.ComplaintNavHost

class ComplaintContentLayout(
    private val navController: NavHostController,
    private val trackingFun: (String) -> Unit,
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke(paddings: PaddingValues) {
        // Padding is applied before fillMaxSize, so the nav host fills only the area inside the
        // given paddings.
        ComplaintNavHost(
            navController = navController,
            modifier = Modifier
                .padding(paddings)
                .fillMaxSize(),
            onOpenUrl = trackingFun,
            onClose = onBack
        )
    }
}
