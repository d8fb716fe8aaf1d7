/*
 * Hosts snackbars for the given SnackbarHostState. Each one is rendered through a fresh
 * SnackbarContentLambda built from the captured message and scaffold state.
 */
package it.subito.complaint.impl.presentation.description

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal class SnackbarHostLambda(private val message: SnackbarState?, private val scaffoldState: ScaffoldState) {
    @Composable
    operator fun invoke(it: SnackbarHostState) {
        SnackbarHost(
            hostState = it,
            snackbar = { data -> SnackbarContentLambda(message, scaffoldState)(data) }
        )
    }
}
