/*
 * Draws a full-width footer with a large button on the theme background and, when visible is true,
 * a gradient strip above it. The button's enabled state, text and click handler come straight from
 * the caller, and the button carries the test tag "applyButton" for UI tests.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton

@Composable
fun Footer(
    text: String,
    enabled: Boolean,
    visible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies to this Column only; the button builds its own modifier from a
    // fresh Modifier.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // visible controls only the gradient strip; the button is drawn either way.
        if (visible) {
            // Fades from transparent to the sheet's background, the button's background colour, so the strip
            // merges into the button area.
            VerticalGradient(
                colors = listOf(Color.Transparent, LocalColors.current.background),
                gradientHeight = Dimensions.spacingLg,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // Because background comes before padding in the chain, the padded area around the button
        // is also filled with the background colour that ends the gradient.
        cactusButton(
            modifier = Modifier
                .background(LocalColors.current.background)
                .fillMaxWidth()
                .padding(Dimensions.spacingSm)
                .testTag("applyButton"),
            text = text,
            size = ComponentSize.Large,
            enabled = enabled,
            onClick = onClick,
        )
    }
}
