/*
 * Paints a ring outline as a drawBehind callback. Each draw builds the ring path for the current
 * size and strokes it in the given colour, converting the Dp width to pixels with the draw scope's
 * density.
 */
package app.imagepicker

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

public class CircleStrokeBehind(
	private val color: Color,
	private val strokeWidth: Dp,
) : Function1<DrawScope, Unit> {
	override operator fun invoke(p1: DrawScope) {
        val path = p1.size.createRingPath()

        p1.drawPath(
            path = path,
            color = color,
            style = Stroke(
                width = p1.run { strokeWidth.toPx() },
            ),
        )
	}
}
