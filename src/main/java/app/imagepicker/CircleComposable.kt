/*
 * Draws the numbered selection badge for a picker tile as a circular Text. When selected, the
 * circle is filled with the selected colour and the text shows the number. When not selected, the
 * circle is transparent and the text is empty. A ring outline in the background colour is painted
 * behind the content by CircleStrokeBehind, which builds its path from the drawn size through
 * createRingPath.
 */
package app.imagepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles
import app.ui.theme.LocalColors
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.GraphicsLayerScope

@Composable
internal fun CircleComposable(
    modifier: Modifier,
    number: Int,
    selected: Boolean,
) {
    val strokeWidth = Dimensions.spacingXs3
    val size = Dimensions.iconMd
    val borderColor = LocalColors.current.background
    val circleShape = remember { CircleShape }

    // The graphics layer clips before the background and drawBehind modifiers, so both the fill
    // and the ring stay inside the circle.
    Text(
        text = if (selected) number.toString() else "",
        modifier = modifier
            .graphicsLayer(
                remember<GraphicsLayerScope.() -> Unit> { { shape = circleShape; clip = true } },
            )
            .background(
                if (selected) LocalColors.current.selectedText else Color.Transparent,
            )
            .size(size)
            .drawBehind(
                remember(borderColor, strokeWidth) {
                    // Keyed on colour and width, so a new draw callback is created only when the
                    // theme background colour or the stroke width changes.
                    CircleStrokeBehind(
                        color = borderColor,
                        strokeWidth = strokeWidth,
                    )
                },
            )
            .wrapContentHeight(),
        color = LocalColors.current.background,
        textAlign = TextAlign.Center,
        style = TypographyStyles.captionBoldStyle,
    )
}

// Outer oval with an oval inset by a tenth of the height cut out of it.
@Suppress("MagicNumber")
internal fun Size.createRingPath(): Path {
    val path = Path()

    with(path) {
        reset()

        // The inset is a tenth of the height, used on both axes. For example, a 24 px tall size
        // gives a 2.4 px band.
        val strokeSize = this@createRingPath.height / 10
        val outerCircle = Path().apply {
            // The right and bottom edges stop 1 px short of the size, keeping the oval inside the
            // last pixel row and column.
            addOval(Rect(0f, 0f, this@createRingPath.width - 1f, this@createRingPath.height - 1f))
        }

        val innerCircle = Path().apply {
            addOval(
                Rect(
                    strokeSize,
                    strokeSize,
                    this@createRingPath.width - 1f - strokeSize,
                    this@createRingPath.height - 1f - strokeSize,
                ),
            )
        }

        // Difference keeps only the band between the ovals. For a 24 by 24 size, the outer oval
        // spans 0 to 23 and the inner spans 2.4 to 20.6 on each axis.
        op(outerCircle, innerCircle, PathOperation.Difference)
        close()
    }

    return path
}
