package it.subito.common.ui.compose.composables.snackbar

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Shows [message] in [hostState]'s snackbar each time it changes to a text (written from its callers).
 */
@Composable
fun ShowSnackbarEffect(hostState: SnackbarHostState, message: String?) {
    LaunchedEffect(message) {
        message?.let { hostState.showSnackbar(it) }
    }
}
