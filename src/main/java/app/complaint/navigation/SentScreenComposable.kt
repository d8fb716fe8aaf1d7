/*
 * Draws the last complaint step and forwards onClose unchanged, so the screen's close action
 * leaves the flow through the caller's callback.
 */
package app.complaint.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import it.subito.complaint.impl.presentation.sent.ComplaintSentScreen

/** Content of the "complaintSent" destination. */
internal class SentScreenComposable(
    val modifier: Modifier,
    val onClose: () -> Unit,
) {

    /**
     * Nothing is remembered here, since onClose is passed on exactly as it was received.
     */
    @Suppress("UnusedParameter")
    @Composable
    operator fun invoke(context: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) =
        ComplaintSentScreen(modifier, onClose = onClose)
}
