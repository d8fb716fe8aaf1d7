/*
 * Draws ComplaintBottomBar with the captured enabled flag and send callback, adding medium
 * horizontal spacing. Each invocation reuses the values fixed at construction, so new values need
 * a new instance.
 */
package it.subito.complaint.impl.presentation.description

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimensions

@Suppress("ktlint")
internal class PaddedContentLambda(private val enabled: Boolean, private val onSendClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        ComplaintBottomBar(
            enabled = enabled,
            onSendClick = onSendClick,
            modifier = Modifier.padding(horizontal = Dimensions.spacingMd)
        )
    }
}
