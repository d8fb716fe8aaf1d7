/*
 * Wraps a user message's content in an accent-filled rounded bubble with a square bottom-end
 * corner. It has no border and fixed padding. Children stack vertically with a small centered gap
 * and align to the start edge.
 */
package app.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors

@Composable
fun UserMessageShape(modifier: Modifier, content: @Composable () -> Unit) {
    // Bottom-end is 0 while the other corners share the large radius, so the square corner sits on
    // the end side, opposite the assistant bubble's.
    val shape = RoundedCornerShape(
        topStart = Dimensions.cornerXl2,
        topEnd = Dimensions.cornerXl2,
        bottomStart = Dimensions.cornerXl2,
        bottomEnd = 0.dp
    )

    // Background comes before padding, so the accent fill covers the padded area too.
    Column(
        modifier = modifier
            .testTag("container")
            .background(LocalColors.current.accent, shape)
            .padding(horizontal = Dimensions.spacingMd, vertical = Dimensions.spacingXs),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs3, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}
