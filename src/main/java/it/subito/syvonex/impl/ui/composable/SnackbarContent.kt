/*
 * Draws the snackbar from the UI state's snackbarState and ignores the SnackbarData passed in;
 * while snackbarState is null, nothing is drawn.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import it.subito.syvonex.impl.ui.model.SyvoNexUiState

private class SnackbarContent(
    private val model: SyvoNexUiState,
    private val scaffoldState: ScaffoldState,
) {
    @Composable
    operator fun invoke(data: SnackbarData) {
        model.snackbarState?.let { SnackbarDefault(scaffoldState, it) }
    }
}
