/*
 * Renders the complaint screen's send button as a full-width, large button inside a bottom-bar
 * row. The caller decides when it is enabled and what a click does, and the test tag lets UI tests
 * find it.
 */
package it.subito.complaint.impl.presentation.description

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.complaint.impl.R

@Composable
internal fun RowScope.ComplaintBottomBarContent(
    enabled: Boolean,
    onSendClick: () -> Unit
) {
    cactusButton(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("sendButton"),
        text = stringResource(R.string.send_button),
        size = ComponentSize.Large,
        enabled = enabled,
        onClick = onSendClick
    )
}
