/*
 * Fills the scaffold's snackbar host slot with a composable function object. Each call renders a
 * SnackbarHost bound to the given state, and each snackbar is drawn by SnackbarContent, built from
 * the screen model and the scaffold state.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import it.subito.syvonex.impl.ui.model.SyvoNexUiState

@Suppress("FunctionNaming")
internal class SnackbarHostContent(
    private val screenModel: SyvoNexUiState,
    private val scaffoldState: ScaffoldState,
) : @Composable (SnackbarHostState) -> Unit {

    @Composable
    override fun invoke(state: SnackbarHostState) {
        SnackbarHost(
            hostState = state,
            snackbar = SnackbarContent(screenModel, scaffoldState)
        )
    }
}
