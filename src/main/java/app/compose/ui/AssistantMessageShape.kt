/*
 * Wraps an assistant message's content in a rounded bubble with one square corner, filled with the
 * theme surface color and outlined with a hairline accent border. The caller sets the vertical
 * padding. Horizontal padding and the gap between stacked children come from the shared
 * dimensions.
 */
package app.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors

@Composable
fun AssistantMessageShape(modifier: Modifier, verticalPadding: Dp, content: @Composable () -> Unit) {

    // Three corners share the large radius and bottom-start is 0, which gives the bubble its
    // square corner on the start side.
    val shape = RoundedCornerShape(
        topStart = Dimensions.cornerXl2,
        topEnd = Dimensions.cornerXl2,
        bottomEnd = Dimensions.cornerXl2,
        bottomStart = 0.dp
    )

    // Background and border come before padding, so both cover the whole bubble, including the
    // padded area. The test tag lets UI tests locate the container.
    Column(
        modifier = modifier
            .testTag("message_container")
            .background(LocalColors.current.surface, shape)
            .border(Dimensions.hairlineWidth, LocalColors.current.accent, shape)
            .padding(horizontal = Dimensions.spacingMd, vertical = verticalPadding),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}
