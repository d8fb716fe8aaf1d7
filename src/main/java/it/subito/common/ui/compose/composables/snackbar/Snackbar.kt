/*
 * Shows Material snackbars pinned to the bottom center of a Box and drives them from a nullable
 * message. Both composables must share one SnackbarHostState: one renders it, the other posts to
 * it or clears it.
 */
package it.subito.common.ui.compose.composables.snackbar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Snackbar as MaterialSnackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Aligns the content to the bottom center.
 *
 * It should be used as a BoxScope extension method, for example:
 * BoxWithConstraints {
 *      Snackbar(snackbarHostState)
 * }
 */
@Composable
fun BoxScope.Snackbar(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier
) {
    SnackbarHost(
        modifier = modifier.align(Alignment.BottomCenter),
        hostState = snackbarHostState,
        snackbar = { snackbarData -> MaterialSnackbar(snackbarData) }
    )
}

@Composable
fun SnackbarLaunchedEffect(
    snackbarHostState: SnackbarHostState,
    message: String?,
    duration: SnackbarDuration = SnackbarDuration.Short
) {
    // Keyed on message, so the effect restarts only when the text changes; repeating an equal
    // message does not show it again.
    LaunchedEffect(message) {
        if (message != null) {
            snackbarHostState.showSnackbar(message, duration = duration)
        } else {
            // If no snackbar is showing, the safe call skips the dismiss.
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }
}
