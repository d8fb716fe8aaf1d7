/*
 * Draw callback that paints a circle four times the given radius, centered to the left of the
 * canvas. With a radius of 10 px, the circle has a 40 px radius and center x of -24 px, so it
 * spans x from -64 to 16 px at the canvas's vertical center. SrcAtop draws it only over pixels
 * that already exist.
 */
package app.ui.components

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class DrawBehindCircle(
    val radius: Dp,
    val color: Color,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            drawCircle(
                color = color,
                radius = radius.toPx() * 4.0F,
                center = center.copy(x = -(radius.toPx() * 2.4F)),
                blendMode = BlendMode.SrcAtop
            )
        }
    }
}
