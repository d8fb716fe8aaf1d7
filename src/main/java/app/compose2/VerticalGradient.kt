/*
 * Draws a box of fixed height, filled with a top-to-bottom gradient through the given colors in
 * list order, on top of whatever the passed modifier sets.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun VerticalGradient(
    colors: List<Color>,
    gradientHeight: Dp,
    modifier: Modifier,
) {
    // The gradient spans the box's full height, with the colors spaced evenly.
    val verticalGradient: Brush = Brush.verticalGradient(
        colors = colors
    )
    Box(
        modifier = modifier
            .height(gradientHeight)
            .background(
                brush = verticalGradient,
            )
    )
}
