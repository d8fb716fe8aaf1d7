/*
 * Supplies snackbar content from a SnackbarState captured at construction, with extra-small
 * vertical padding.
 */
package it.subito.complaint.impl.presentation.description

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import app.ui.theme.Dimensions

@Suppress("ktlint")
internal class SnackbarContentLambda(private val message: SnackbarState?, private val scaffoldState: ScaffoldState) {
    @Composable
    operator fun invoke(it: SnackbarData) {
        // Draws nothing when the captured state is null. Otherwise ComplaintSnackbar is drawn from
        // that state and the scaffold state.
        message?.let {
            ComplaintSnackbar(
                scaffoldState = scaffoldState,
                state = message,
                paddingValues = PaddingValues(vertical = Dimensions.spacingXs)
            )
        }
    }
}
