/*
 * Shows a snackbar that stays until closed and calls the callback only if it was dismissed.
 */
package it.subito.assistant.impl

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult

suspend fun showNotificationSnackbar(
    notificationHostState: SnackbarHostState,
    onNotificationDismissed: () -> Unit
) {
    // With Indefinite duration this suspends until the snackbar is dismissed or its action is
    // performed.
    val result = notificationHostState.showSnackbar("", duration = SnackbarDuration.Indefinite)
    // An ActionPerformed result leaves the callback uncalled.
    if (result == SnackbarResult.Dismissed) onNotificationDismissed()
}
